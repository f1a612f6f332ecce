package unnamed

import android.content.Context
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.wifiswitch.view.IWifiLinkingView
import com.calverex.smart.sdk.api.IResultCallback

/**
 * Moves the camera to another network (request "wifiSwitch" with the network's name and password on
 * the MQTT pass-through channel). The camera answers result 0 when it joined it, 1 when it could not
 * and went back to its network; a camera that can't be asked is lost to the app.
 */
class WifiLinkingPresenter(context: Context, private var view: IWifiLinkingView?, private val devId: String?) :
    BasePresenter(context) {

    private val listener = IThingMqttRetainChannelListener { bean ->
        val data = bean.data
        if (bean.protocol == 801 && data != null && data.getString("devId") == devId && data.getString("reqType") == "wifiSwitch") {
            if (data.getJSONObject("data").getIntValue("result") == 0) view?.showLinking() else view?.onLinkSuccess()
        }
    }

    fun connectWifi(ssid: String, password: String) {
        MqttRetainChannelManager.registerListener(listener)
        MqttRetainChannelManager.sendMessage(devId ?: "", hashMapOf<String, Any>("reqType" to "wifiSwitch", "ssid" to ssid, "password" to password),
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    view?.onLinkFailed()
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
