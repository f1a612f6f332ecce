/*
 * Keeps a process-wide set of MQTT retain-channel listeners registered with the SDK's channel, and
 * sends device messages through that same channel.
 */
package unnamed

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.sdk.api.IResultCallback

object MqttRetainChannelManager {
    private val listeners = HashSet<IThingMqttRetainChannelListener>()
    fun registerListener(listener: IThingMqttRetainChannelListener) {
        // The set turns duplicate registrations into no-ops, so each listener is registered with
        // the channel once.
        if (listeners.add(listener)) {
            ThingIPCSdk.getHomeProxy().getMqttChannelInstance().registerMqttRetainChannelListener(listener)
        }
    }
    fun sendMessage(mDevId: String,param : HashMap<String,Any>, callback: IResultCallback) {
        ThingIPCSdk.getHomeProxy().getMqttChannelInstance().sendDeviceMqttMessage(mDevId, param, 801, callback)
    }
    fun unregisterAll() {
        for (listener in listeners) {
            ThingIPCSdk.getHomeProxy().getMqttChannelInstance().unRegisterMqttRetainChannelListener(listener)
        }
        // The set is emptied only after every listener has been unregistered from the channel.
        listeners.clear()
    }
}
