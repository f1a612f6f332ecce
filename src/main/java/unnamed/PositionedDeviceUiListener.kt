package unnamed

import android.view.View
import com.calverex.smart.device.list.api.ui.IDeviceUiListener

/** A device list UI listener that also wants the clicked item's position. */
interface PositionedDeviceUiListener : IDeviceUiListener {
    fun onItemClick(itemView: View, index: Int)
}
