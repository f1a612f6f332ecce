package unnamed

import com.calverex.smart.device.list.api.data.IDeviceFilter
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * IDeviceFilter that filters MatterBridge sub-devices out of a device list.
 */
class MatterBridgeSubDeviceFilter : IDeviceFilter<DeviceBean> {

    /**
     * Filters out devices that are MatterBridge sub-devices
     * If a device is not a MatterBridge sub-device, it will be included in the result list
     */
    override fun filter(list: List<DeviceBean>): List<DeviceBean> {
        // A new list is built, so the input is left untouched; kept devices stay in their original
        // order, and an empty input gives an empty list.
        val filteredList = ArrayList<DeviceBean>()
        for (device in list) {
            if (!device.isMatterBridgeSubDevice()) {
                filteredList.add(device)
            }
        }
        return filteredList
    }
}
