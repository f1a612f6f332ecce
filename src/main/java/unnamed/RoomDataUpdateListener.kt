package unnamed

import com.calverex.smart.device.list.api.data.IDataUpdateListener
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer

/** Keeps a copy of the list data's rooms, in order, in the device list's container at each update. */
class RoomDataUpdateListener(
    private val deviceApi: DeviceApiImpl,
    private val container: DeviceDataContainer
) : IDataUpdateListener {

    override fun onDataUpdate(dataContainer: IDeviceUIDataContainer, fromRequest: Boolean) {
        container.roomItems = ArrayList(dataContainer.roomList)
    }
}
