/*
 * Fans a room list change out to every added listener. Being a listener itself, it can be
 * registered in one place and relay each change to many.
 */
package unnamed

import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.ui.IRoomListChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/** Tells every listener added to it when the device list's rooms change. */
class RoomListChangeDispatcher : IRoomListChangeListener {

    /**
     * Copy-on-write, so a listener added or removed during a notify does not change that pass.
     */
    private val listeners = CopyOnWriteArrayList<IRoomListChangeListener>()

    fun addListener(listener: IRoomListChangeListener) {
        // Adding the same listener twice still notifies it only once per change.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IRoomListChangeListener) {
        listeners.remove(listener)
    }

    fun notifyRoomListChanged(rooms: List<IRoomUIBean>) {
        listeners.forEach { it.onRoomChanged(rooms) }
    }

    override fun onRoomChanged(rooms: List<IRoomUIBean>) = notifyRoomListChanged(rooms)
}
