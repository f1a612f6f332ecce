package unnamed

import android.content.Context

/**
 * Tells a device's own hotspot apart from other Wi-Fi networks. No line gives the devices' hotspot
 * name, so the rule is the plainest one: a device hotspot is named after the app, then '-'.
 */
object SsidMatcher {
    @JvmStatic
    fun matches(context: Context, ssid: String?): Boolean {
        if (ssid.isNullOrEmpty()) return false
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        return appName.isNotEmpty() && ssid.removeSurrounding("\"").startsWith("$appName-")
    }
}
