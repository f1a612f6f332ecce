/*
 * Turns the device list container's keys into the home's DeviceBeans for a mapper listener,
 * wrapping the work in the listener's before and after callbacks.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.OnDataMapperListener
import com.calverex.smart.device.list.api.data.IDeviceMapper
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.sdk.bean.DeviceBean

/** Maps the list data's device items ("dev-<devId>") to the home's DeviceBeans, in the list's order. */
object DeviceBeanMapper : IDeviceMapper<DeviceBean> {

    override fun map(container: IDeviceUIDataContainer, listener: OnDataMapperListener<DeviceBean>) {
        // Without the data service the api is null: no device is mapped, but the listener still
        // gets both callbacks.
        val api = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()
        listener.onBeforeDataMap()
        for (key in container.map.keys) {
            // Group keys and any other key are skipped.
            if (!DeviceIdUtils.isDeviceId(key)) continue
            // A key whose device the api no longer knows is dropped without notice.
            api?.getDeviceBean(DeviceIdUtils.getDevId(key))?.let { listener.mapDevice(this, it) }
        }
        listener.onAfterDataMap()
    }
}
