package unnamed

import android.os.Build
import android.os.Environment

/** Whether the app sees shared storage the old way (before scoped storage), so it needs the storage permission. */
object StorageVersionChecker {
    @JvmStatic
    fun isLegacyStorage(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
        (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy())
}
