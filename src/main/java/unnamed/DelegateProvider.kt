package unnamed

import android.content.Context
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem
import com.calverex.smart.device.list.api.ui.IDeviceListController

/**
 * The device list's card delegates, by card style, and the cards a room page shows. Set in the
 * device list's config by DeviceInitializeService.
 */
class DelegateProvider {

    /** The delegates of a room page's adapter, each told the list's controller. */
    fun createDelegates(
        context: Context,
        gridStyle: Boolean,
        controller: IDeviceListController,
        room: IRoomUIBean
    ): List<HomeItemDelegate> =
        listOf<HomeItemDelegate>(SmallCardDeviceAdapter(context, true)).onEach {
            it.setDeviceListController(controller)
        }

    /**
     * The cards a room page shows, in the list's order: items hidden from the home are left out,
     * and items hidden in rooms are left out of every page but the one with all devices (id -1).
     */
    fun getRoomItems(config: DeviceListConfig, items: List<HomeItemUIBean>, room: IRoomUIBean): List<IHomeUIItem> =
        items.filter { !it.isHide && !(room.id != -1L && it.isHideInRoom) }
}
