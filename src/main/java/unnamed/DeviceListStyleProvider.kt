package unnamed

import com.calverex.smart.device.list.api.ui.IDeviceListStyleProvider
import com.calverex.smart.device.list.api.ui.IRoomStyleHandler

/**
 * The device list's card styles (grid, list, and an empty room's). Set in the device list's
 * config by DeviceInitializeService.
 */
class DeviceListStyleProvider : IDeviceListStyleProvider {

    private val grid = CardStyleHandler(true)
    private val list = CardStyleHandler(false)
    private val empty = NoRoomStyleHandler()

    override fun getStyle(grid: Boolean): IRoomStyleHandler = if (grid) this.grid else list

    override fun getEmptyStyle(): IRoomStyleHandler = empty
}
