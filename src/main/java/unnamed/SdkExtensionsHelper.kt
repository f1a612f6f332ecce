/*
 * Reports the AD_SERVICES SDK extension version, or 0 below API 30. The call sits in a separate
 * API-30 object marked DoNotInline, which keeps the SdkExtensions reference out of code that runs
 * on older versions.
 */
package unnamed

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkExtensionsHelper {
    fun getSdkExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.getExtensionVersion()
        } else 0
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private object Api30Impl {
        @DoNotInline
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }
}
