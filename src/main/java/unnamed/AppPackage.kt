package unnamed

/** The apps whose events the message push forwards, by package name (the phone's calls have none of their own). */
enum class AppPackage(val packageName: String) {
    PHONE("phone"),
    Music("music")
}
