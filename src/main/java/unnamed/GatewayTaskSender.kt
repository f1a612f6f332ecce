package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IResultCallback

/**
 * Tells a Bluetooth gateway to start or stop scanning for its sub-devices, as a command sent to
 * the gateway over the device message channel.
 */
object GatewayTaskSender {

    /** The device message channel's protocol for gateway tasks. */
    private const val PROTOCOL_GATEWAY_TASK = 64

    fun sendGatewayConnectTask(gwId: String, params: HashMap<String, Any>?, callback: IResultCallback?) =
        send(gwId, "connect", params, callback)

    fun sendGatewayDisconnectTask(gwId: String, params: HashMap<String, Any>?, callback: IResultCallback?) =
        send(gwId, "disconnect", params, callback)

    private fun send(gwId: String, task: String, params: HashMap<String, Any>?, callback: IResultCallback?) {
        val channel = PluginManager.service(IThingDevicePlugin::class.java)?.getMqttChannelInstance()
        if (channel == null) {
            callback?.onError("PLUGIN_MISSING", "no device message channel")
            return
        }
        val data = HashMap<String, Any>()
        data["task"] = task
        params?.let { data.putAll(it) }
        channel.sendDeviceMqttMessage(gwId, data, PROTOCOL_GATEWAY_TASK, callback)
    }
}
