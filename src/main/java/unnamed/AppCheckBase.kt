package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.tiktok.open.sdk.core.appcheck.ITikTokAppCheck

/**
 * Passes when the package that a subclass names is installed and one of its signing certificates,
 * as lower-case hex, equals the subclass's signature.
 */
abstract class AppCheckBase(private val context: Context) : ITikTokAppCheck {
    override fun b(): Boolean {
        val info = try {
            context.packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        val signatures = info.signatures ?: return false
        return signatures.any { it.toCharsString().equals(getSignature(), ignoreCase = true) }
    }
}
