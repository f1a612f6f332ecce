package unnamed

import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener
import java.util.concurrent.CopyOnWriteArrayList

/** Tells every listener added to it when the page holding the device list is shown or hidden. */
class ContainerVisibilityDispatcher : IContainerVisibilityListener {

    private val listeners = CopyOnWriteArrayList<IContainerVisibilityListener>()

    fun addListener(listener: IContainerVisibilityListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IContainerVisibilityListener) {
        listeners.remove(listener)
    }

    fun notifyVisibilityChanged(visible: Boolean) {
        listeners.forEach { it.onVisibilityChanged(visible) }
    }

    override fun onVisibilityChanged(visible: Boolean) = notifyVisibilityChanged(visible)
}
