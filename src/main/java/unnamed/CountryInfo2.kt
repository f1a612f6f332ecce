/*
 * Holds a nullable country code and name; Java callers may omit the nickname.
 */
package unnamed

open class CountryInfo2 @JvmOverloads constructor(
    val countryCode: String?,
    val countryName: String?,
    private val nickName: String = ""
)
