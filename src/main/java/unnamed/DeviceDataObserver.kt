package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * Hears the home's device and group changes (added, removed, renamed, shares) and has the list's cache
 * rebuilt on the hub's thread; when the home's shares are removed, the list loads again.
 */
class DeviceDataObserver(
    private val dataSourceProvider: DeviceListDataSourceProvider?,
    private val relationManager: IRelationManager?,
    private val cacheUpdater: ICacheUpdater,
    looper: Looper,
) : OnDeviceServiceListener {
    private val handler = Handler(looper)

    private fun update() {
        handler.post { cacheUpdater.updateCache() }
    }

    override fun onDeviceNameChanged(devId: String?, newName: String?) = update()

    override fun onDeviceRemoved(devId: String?) = update()

    override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) = update()

    override fun onGroupAdd(groupId: Long) = update()

    override fun onGroupDissolved(groupId: Long) = update()

    override fun onGroupNameChanged(groupId: Long, newName: String?) = update()

    override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) = update()

    override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) = update()

    override fun onShareFamilyRemoved() {
        handler.post { cacheUpdater.refreshCache() }
    }
}
