/*
 * Ignores the current state and, on each invocation, returns Loaded holding the list after
 * filterDeviceList.
 */
package unnamed

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** 更新状态:应用过滤后的设备列表 */
internal class StateUpdater(private val viewModel: DeviceListViewModel, private val list: List<DeviceItemUIBean>) : (DeviceListState) -> DeviceListState {
    override fun invoke(it: DeviceListState): DeviceListState {
        return DeviceListState.Loaded(viewModel.filterDeviceList(list))
    }
}
