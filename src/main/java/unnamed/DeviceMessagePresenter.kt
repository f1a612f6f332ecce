package unnamed

import android.content.Context
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.view.IDeviceMessageView
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The camera's network page: asks the camera, on the MQTT pass-through channel, which network it is
 * on (request "wifiInfo"); its answer comes back on the same channel.
 */
class DeviceMessagePresenter(context: Context, private val devId: String?, private var view: IDeviceMessageView?) :
    BasePresenter(context) {

    private val listener = IThingMqttRetainChannelListener { bean ->
        val data = bean.data
        if (bean.protocol == 801 && data != null && data.getString("devId") == devId && data.getString("reqType") == "wifiInfo") {
            val info = data.getJSONObject("data")
            view?.onWifiSelected(WifiValueBean(info.getString("ssid") ?: "", info.getIntValue("signal"), info.getIntValue("network")))
        }
    }

    fun loadWifiInfo() {
        MqttRetainChannelManager.registerListener(listener)
        MqttRetainChannelManager.sendMessage(devId ?: "", hashMapOf<String, Any>("reqType" to "wifiInfo"), object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                view?.onRetry()
            }

            override fun onSuccess() {
            }
        })
    }

    /** The page is gone: answers still coming are dropped. */
    fun release() {
        view = null
    }
}
