/*
 * Reports true only when the device runs API 35 or newer and the app targets VANILLA_ICE_CREAM or
 * higher.
 */
package unnamed

import android.app.Application
import android.os.Build

object SdkVersionChecker {

    fun isApi35Compatible(app: Application): Boolean {
        return Build.VERSION.SDK_INT >= 35 &&
            app.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM
    }
}
