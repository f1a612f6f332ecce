package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceDataService

/**
 * What the device list does when the current family changes: it loads the new family's devices.
 */
class FamilyChangedAction {

    fun onFamilyChanged(homeId: Long, name: String?) {
        LogUtils.info("FamilyChangedAction", "family changed to $homeId ($name)")
        serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.requestData()
    }
}
