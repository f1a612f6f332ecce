package unnamed

import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.IUIUpdater

/** When the list applies new rooms and cards, keeps them in the hub's data container, then redraws the list. */
class DataSourceUpdater(
    private val config: DeviceListConfig,
    private val dataContainer: BeanManager,
    private val uiUpdater: IUIUpdater,
) : IDeviceDataApplyListener {
    override fun beforeDataApply(rooms: MutableList<IRoomUIBean>?, devices: MutableList<HomeItemUIBean>?) {
        dataContainer.setRooms(rooms)
        val map = dataContainer.getMap()
        devices?.forEach { item -> item.id?.let { map[it] = item } }
    }

    override fun afterDataApplied() = uiUpdater.updateUI(false)
}
