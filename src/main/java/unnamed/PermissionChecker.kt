package unnamed

import android.content.Context

/** Whether the Wi-Fi page may read the phone's Wi-Fi name: the location permission, when Android asks for it. */
object PermissionChecker {
    @JvmStatic
    fun check(context: Context): Boolean {
        val granted = NetworkStateUtil.hasLocationPermission(context)
        ActivatorLogger.info("location permission held:", granted)
        return granted
    }
}
