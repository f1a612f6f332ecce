package unnamed

import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.ui.DeviceInfoHolder
import com.calverex.smart.device.list.api.ui.IDeviceStyleManager
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.rooms.devices.RoomDevicesViewModel

/**
 * The rooms tab as the device list's page while it is shown: the room the list asks for is the
 * room the rooms tab shows. It has no style switcher and hands on no data-apply events.
 */
class RoomListProvider(private val viewModel: RoomDevicesViewModel) : DeviceInfoHolder {
    override fun getListenersHolder(): ListenersHolder? = null

    override fun getStyleManager(): IDeviceStyleManager? = null

    override fun getCurrentRoom(): IRoomUIBean? = viewModel.currentRoom
}
