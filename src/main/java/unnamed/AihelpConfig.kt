/*
 * Groups three string identifiers with a web and an API DomainUrl as one immutable value.
 */
package unnamed

data class AihelpConfig(
    val appKey: String,
    val appId: String,
    val entranceId: String,
    val webDomain: DomainUrl,
    val apiDomain: DomainUrl
)
