/*
 * Sends a wifiList request for devId through MqttRetainChannelManager and turns the matching reply
 * into WifiValueBean items for the view. scanWifiList registers the listener before sending, so a
 * reply that arrives early still finds it. A failed send shows an empty list. After onDestroy the
 * view is null, and later replies and errors reach nothing.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.view.IWifiSwitchView
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The camera's network switch page: asks the camera for the networks it finds (request "wifiList" on
 * the MQTT pass-through channel); a camera that can't be asked finds none.
 */
class WifiSwitchPresenter(context: Context, private var view: IWifiSwitchView?, private val devId: String?) :
    BasePresenter(context) {

    private val listener = IThingMqttRetainChannelListener { bean ->
        val data = bean.data
        // Replies are matched on protocol 801, this device's id and the request type, so answers
        // for other devices or other requests are ignored.
        if (bean.protocol == 801 && data != null && data.getString("devId") == devId && data.getString("reqType") == "wifiList") {
            val found = data.getJSONObject("data").getJSONArray("wifi_list")
            // A reply without wifi_list gives size 0 and an empty list; a reply with three entries
            // gives three beans in reply order.
            val list = MutableList(found?.size ?: 0) { i ->
                val o = found.getJSONObject(i)
                // A missing ssid becomes an empty name rather than null.
                WifiValueBean(o.getString("ssid") ?: "", o.getIntValue("signal"))
            }
            view?.showWifiList(list)
        }
    }

    fun scanWifiList() {
        MqttRetainChannelManager.registerListener(listener)
        MqttRetainChannelManager.sendMessage(devId ?: "", hashMapOf<String, Any>("reqType" to "wifiList"), object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                // On a failed send the view gets an empty mutable list, the same type that a reply
                // produces.
                view?.showWifiList(mutableListOf())
            }

            override fun onSuccess() {
            }
        })
    }

    override fun onDestroy() {
        // Clearing view before the base teardown turns any later reply or error into a no-op
        // through the safe calls.
        view = null
        super.onDestroy()
    }
}
