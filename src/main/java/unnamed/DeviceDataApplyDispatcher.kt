package unnamed

import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device list page's data-apply listener: hands "before" and "after" of each apply to every
 * listener added to it.
 */
class DeviceDataApplyDispatcher : IDeviceDataApplyListener {

    private val listeners = CopyOnWriteArrayList<IDeviceDataApplyListener>()

    fun addListener(listener: IDeviceDataApplyListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IDeviceDataApplyListener) {
        listeners.remove(listener)
    }

    override fun beforeDataApply(rooms: List<IRoomUIBean>, devices: List<HomeItemUIBean>) {
        listeners.forEach { it.beforeDataApply(rooms, devices) }
    }

    override fun afterDataApplied() {
        listeners.forEach { it.afterDataApplied() }
    }
}
