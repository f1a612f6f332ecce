package unnamed

import android.os.Build

/** Whether a Bluetooth search needs the scan permission (Android 12 on). */
object ActiveFeatureFlags {
    @JvmStatic
    fun isScanPermissionRequired(): Boolean = Build.VERSION.SDK_INT >= 31
}
