/*
 * Open holder pairing a nullable type with a nullable country code.
 */
package unnamed

open class CountryInfo(
    val type: String?,
    val countryCode: String?
)
