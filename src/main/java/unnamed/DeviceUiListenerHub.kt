/*
 * Sends device-list item click, show and hide events from views to every listener in the inherited
 * listeners collection. Each dispatch holds that collection's lock for the whole loop, so it
 * cannot overlap with other code that synchronizes on the same collection.
 */
package unnamed

import android.view.View
import com.calverex.smart.device.list.api.ui.IDeviceUiListener

object DeviceUiListenerHub : ListenerRegistry<IDeviceUiListener>() {
    fun dispatchItemClick(itemView: View, index: Int) {
        synchronized(listeners) {
            for (listener in listeners) {
                // Only PositionedDeviceUiListener instances also receive the adapter index. Every
                // other listener gets just the view.
                if (listener is PositionedDeviceUiListener) {
                    listener.onItemClick(itemView, index)
                } else {
                    listener.onItemClick(itemView)
                }
            }
        }
    }

    fun dispatchItemShow(view: View) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onItemShow(view)
            }
        }
    }

    fun dispatchItemHide(view: View) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onItemHide(view)
            }
        }
    }
}
