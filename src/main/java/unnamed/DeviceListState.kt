package unnamed

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** State of the device management list. */
sealed class DeviceListState {
    object Init : DeviceListState()

    data class Loaded(val list: List<DeviceItemUIBean>) : DeviceListState()
}
