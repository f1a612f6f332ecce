package unnamed

import com.calverex.smart.rooms.IRoomTabChangeListener
import java.lang.ref.WeakReference

/**
 * The rooms tab's entering and leaving: the room page attached while the tab host holds it hears
 * of both (held weakly; a page that detaches no longer hears).
 */
object RoomTabTracker {
    private var listener: WeakReference<IRoomTabChangeListener>? = null

    fun attach(listener: IRoomTabChangeListener) {
        this.listener = WeakReference(listener)
    }

    fun detach(listener: IRoomTabChangeListener) {
        if (this.listener?.get() === listener) {
            this.listener = null
        }
    }

    fun trackEnter() {
        listener?.get()?.onTabShown()
    }

    fun trackLeave() {
        listener?.get()?.onTabHidden()
    }
}
