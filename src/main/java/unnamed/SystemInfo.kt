package unnamed

/** The phone's and the app's facts a mini app's script reads as constants. */
class SystemInfo(
    val language: String,
    val systemVersion: String,
    val brand: String,
    val appName: String,
    val appVersion: String,
    val appIcon: String,
    val timeZone: String,
    val countryCode: String,
)
