package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean

/**
 * The pairing run the add-device home hands the pairing page: the home Wi-Fi and token, the
 * gateway for sub-devices, the devices found (the cloud's limits of some), the one chosen first.
 */
class ActivatorSdk private constructor() {

    /** Told when the user leaves the pairing page after a run that paired every device. */
    interface Response {
        fun onComplete()
    }

    var gwId: String? = null
    var ssid: String = ""
    var password: String = ""
    var token: String = ""
    var devices: List<ThingActivatorScanDeviceBean> = emptyList()
    var limits: List<ThingDeviceActiveLimitBean> = emptyList()
    var selectedUniqueId: String = ""
    var autoStartFirst: Boolean = false
    private var response: Response? = null

    fun getResponse(): Response? = response

    fun clear() {
        gwId = null
        ssid = ""
        password = ""
        token = ""
        devices = emptyList()
        limits = emptyList()
        selectedUniqueId = ""
        autoStartFirst = false
        response = null
    }

    companion object {
        @JvmStatic
        val instance = ActivatorSdk()
    }
}
