package unnamed

/** The app's version name, or null before the app is up. */
object AppVersionUtils {
    @JvmStatic
    val appVersion: String?
        get() {
            val app = ServiceLocator.getApplication() ?: return null
            return app.packageManager.getPackageInfo(app.packageName, 0).versionName
        }
}
