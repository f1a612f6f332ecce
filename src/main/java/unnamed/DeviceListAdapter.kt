/*
 * Device list adapter for a single room. Its item delegates come from the config's delegate
 * provider, which is given the grid flag, the room bean and a controller taken from the device
 * list service. It keeps the last delegate list it created and logs the room name and item count
 * before every setItems.
 */
package unnamed

import android.content.Context
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceListController

class DeviceListAdapter(
    context: Context,
    private val listConfig: DeviceListConfig,
    private val gridStyle: Boolean,
    private val roomUIBean: IRoomUIBean
) : DeviceListAdapterBase(context) {

    private val controller: IDeviceListController by lazy {
        // Resolved on first use; the !! throws if no device list service is available.
        serviceOf(AbsDeviceListService::class)!!.getDeviceListUi().deviceListController
    }

    /**
     * Null until createItemDelegates runs, and replaced each time it runs.
     */
    var delegates: List<HomeItemDelegate>? = null
        private set

    override fun createItemDelegates(context: Context): List<HomeItemDelegate>? {
        return listConfig.delegateProvider.createDelegates(
            context,
            gridStyle,
            controller,
            roomUIBean
        ).also {
            delegates = it
        }
    }


    override fun setItems(items: List<IHomeUIItem>?) {
        // A null item list is logged as size 0 and still passed on to the base.
        DeviceListLogger.info("DeviceListAdapter => room: ${roomUIBean.getName()}, ui size => ${items?.size ?: 0}")
        super.setItems(items)
    }

}
