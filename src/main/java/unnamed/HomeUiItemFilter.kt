package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceFilter
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IHomeUIItemFilter

/**
 * Whether the home shows an item of the device list: a device ("dev-<devId>") or group
 * ("group-<groupId>") of the current home that the list's device or group filter keeps. Other
 * keys, and ids the home does not hold, are not shown.
 */
class HomeUiItemFilter : IHomeUIItemFilter {

    override fun isShown(key: String): Boolean {
        val api = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi() ?: return false
        val config = serviceOf<AbsDeviceListService>()?.getDeviceListConfig()
        return when {
            DeviceIdUtils.isDeviceId(key) ->
                api.getDeviceBean(DeviceIdUtils.getDevId(key))?.let { kept(config?.deviceFilter, it) } ?: false
            DeviceIdUtils.isGroupId(key) ->
                key.removePrefix("group-").toLongOrNull()
                    ?.let { api.getGroupBean(it) }?.let { kept(config?.groupFilter, it) } ?: false
            else -> false
        }
    }

    private fun <T> kept(filter: IDeviceFilter<T>?, bean: T): Boolean = filter?.filter(listOf(bean))?.isNotEmpty() ?: true
}
