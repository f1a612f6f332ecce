package unnamed

import android.content.Context
import android.os.Bundle
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean

/**
 * Starts a pairing run again in a link mode (a failure page's retry or switch): the add-device page
 * (route "config_device") with the mode and, when known, the Wi-Fi it ran with.
 */
object ActivatorRouter {

    @JvmStatic
    fun startConfig(context: Context?, linkMode: Int, ssid: String?, password: String?) {
        Router.open(context, "config_device", Bundle().apply {
            putInt("config_mode", linkMode)
            ssid?.let { putString("config_ssid", it) }
            password?.let { putString("config_pass", it) }
        })
    }

    /** The pairing's result: the search result page's list with these devices (added ones shown added). */
    @JvmStatic
    fun openActiveResult(context: Context, devices: List<ThingDisplayActiveBean>, isSubDevicesSupportRoom: Boolean) {
        Router.open(context, "activator-search-result", Bundle().apply {
            putSerializable("display_device_list", ArrayList(devices))
            putBoolean("is_sub_devices_support_room", isSubDevicesSupportRoom)
        })
    }
}
