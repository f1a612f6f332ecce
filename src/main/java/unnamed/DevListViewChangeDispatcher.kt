/*
 * Keeps a set of IDevListViewChangeListener instances that can be added and removed from any
 * thread.
 */
package unnamed

import com.calverex.smart.device.list.api.ui.IDevListViewChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the listeners of the device list's item views (IDevListViewChangeListener). */
class DevListViewChangeDispatcher {

    /**
     * CopyOnWriteArrayList lets adds and removes happen while others iterate, because iteration
     * works on a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<IDevListViewChangeListener>()

    fun addListener(listener: IDevListViewChangeListener) {
        // addIfAbsent keeps each listener at most once, however often it is added.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IDevListViewChangeListener) {
        listeners.remove(listener)
    }
}
