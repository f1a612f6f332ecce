package unnamed

import com.calverex.smart.interior.device.IDeviceMqttProtocolListener
import com.calverex.smart.space.container.mqtt.SpaceChangeCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the registered callbacks when a home's space changed. No line gives the change message's
 * format: it is taken as the app's own MQTT message with type "space-change", homeId and spaceId.
 * Nothing registers a callback yet: the space services are not registered.
 */
object SpaceMqttClient {
    private val callbacks = CopyOnWriteArrayList<SpaceChangeCallback>()

    private val listener = IDeviceMqttProtocolListener<MqttMessage> { message ->
        val json = message?.jsonObject ?: return@IDeviceMqttProtocolListener
        if (json.getString("type") == "space-change") {
            val homeId = json.getLong("homeId") ?: return@IDeviceMqttProtocolListener
            val spaceId = json.getLong("spaceId")
            callbacks.forEach { it.onChange(homeId, spaceId) }
        }
    }

    @Synchronized
    fun register(callback: SpaceChangeCallback) {
        if (callbacks.isEmpty()) DeviceMqttCenter.register(MqttMessage::class.java, listener)
        callbacks.addIfAbsent(callback)
    }

    @Synchronized
    fun unregister(callback: SpaceChangeCallback) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) DeviceMqttCenter.unregister(MqttMessage::class.java, listener)
    }
}
