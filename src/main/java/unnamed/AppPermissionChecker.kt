/*
 * Checks a runtime permission against the context ApplicationContextHolder gives, so callers pass
 * no Context.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Tells whether the app holds a runtime permission. */
object AppPermissionChecker {
    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        // No context yet means false.
        val context = ApplicationContextHolder.getContext() ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
