package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The SKT cameras' task events (DeviceTaskObserver posts them) to every subscribed CameraListener. */
class EventBus {
    private val observers = CopyOnWriteArrayList<CameraListener>()

    fun subscribe(listener: CameraListener) {
        observers.addIfAbsent(listener)
    }

    fun unsubscribe(listener: CameraListener) {
        observers.remove(listener)
    }

    fun notifyObservers(action: (CameraListener) -> Unit) {
        for (observer in observers) {
            action(observer)
        }
    }

    companion object {
        val instance = EventBus()
    }
}
