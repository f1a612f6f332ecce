package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.interior.hardware.IDeviceActivatorConfigListener

/**
 * The hotspot step of AP pairing: the home Wi-Fi, the pairing token and the device the flow names.
 * Once the phone is on the device's hotspot, [startApConfig] hands the device the Wi-Fi and the
 * token (ApConfigManager); [state] follows the run: RUNNING, then FOUND when the device reports
 * it took them, or the error code.
 */
class HotspotConnectViewModel : ViewModel() {
    var ssid: String? = null
    var password: String? = null
    var token: String? = null
    var uuid: String? = null
    var securityConfig: String? = null
    var linkMode: LinkModeType = LinkModeType.AP

    val state = MutableLiveData<String>()

    fun startApConfig(context: Context) {
        if (state.value == RUNNING || state.value == FOUND) return
        state.value = RUNNING
        ApConfigManager.getInstance().startConfigWithActivator(
            context.applicationContext, ssid ?: "", password ?: "", token ?: "",
            { _, _ -> },
            object : IDeviceActivatorConfigListener {
                override fun onReceiveConfigState(data: String?) {
                }

                override fun isAPSL(securityLevel: Int, uuid: String?) {
                }

                override fun hasFindDevice(type: Int, findDeviceData: String?) {
                    state.postValue(FOUND)
                }

                override fun onError(code: String?, message: String?) {
                    state.postValue(code ?: "ERROR")
                }
            })
    }

    override fun onCleared() {
        if (state.value == RUNNING) ApConfigManager.getInstance().stopConfig()
        ApConfigManager.getInstance().resetState()
    }

    companion object {
        const val RUNNING = "running"
        const val FOUND = "found"
    }
}
