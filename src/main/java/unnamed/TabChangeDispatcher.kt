/*
 * Keeps process-wide tab listeners and sends tab events to them. The list is copy-on-write, so a
 * listener can add or remove listeners during a notify and the loop still runs over the earlier
 * snapshot. Null listeners are ignored. Duplicates are kept and notified once for each copy, and
 * remove drops one copy.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener

import java.util.concurrent.CopyOnWriteArrayList

object TabChangeDispatcher {
    private val listeners = CopyOnWriteArrayList<ITabChangeListener>()

    fun notifyTabChanged(fragment: Fragment) {
        for (listener in listeners) {
            // Each listener gets onTabHidden first and then onFragmentChanged, before the next
            // listener is called.
            listener.onTabHidden()
            listener.onFragmentChanged(fragment)
        }
    }

    fun notifyTabReset() {
        for (listener in listeners) {
            listener.onTabShown()
        }
    }

    fun addTabChangeListener(iTabChangeListener: ITabChangeListener?) {
        iTabChangeListener ?: let {
            return
        }
        listeners.add(iTabChangeListener)
    }

    fun removeTabChangeListener(iTabChangeListener: ITabChangeListener?) {
        iTabChangeListener ?: let {
            return
        }
        listeners.remove(iTabChangeListener)
    }
}
