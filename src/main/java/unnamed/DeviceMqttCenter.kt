/*
 * Keeps listeners per class in one map under this object's lock. register ignores a listener that
 * is already present, and dispatch matches the message's exact runtime class.
 */
package unnamed

import com.calverex.smart.interior.device.IDeviceMqttProtocolListener
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each parsed device MQTT message to the listeners registered for its class. */
object DeviceMqttCenter {
    private val listeners = HashMap<Class<*>, CopyOnWriteArrayList<IDeviceMqttProtocolListener<*>>>()

    @Synchronized
    fun <T> register(type: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        listeners.getOrPut(type) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    @Synchronized
    fun <T> unregister(type: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        listeners[type]?.remove(listener)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> dispatch(message: T) {
        // The list is copied under the lock and the listeners run outside it, so a listener that
        // registers or unregisters during dispatch changes only later rounds.
        val targets = synchronized(this) { listeners[message.javaClass]?.toList() } ?: return
        targets.forEach { (it as IDeviceMqttProtocolListener<T>).accept(message) }
    }
}
