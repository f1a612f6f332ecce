package unnamed

import android.os.Build

/** What the running Android version asks of the app. */
object VersionUtils {
    /** Whether dangerous permissions are granted at run time (Android 6 and later) rather than at install. */
    @JvmStatic
    fun needsRuntimePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
