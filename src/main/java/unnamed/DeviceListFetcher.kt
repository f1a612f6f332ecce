/*
 * Picks which repository query loads the device list for a GetDeviceList action and runs it when
 * the suspend function is invoked, returning the repository result unchanged.
 */
package unnamed

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** 获取设备列表 */
internal class DeviceListFetcher(private val action: DeviceListAction.GetDeviceList, private val viewModel: DeviceListViewModel) : suspend () -> RepositoryResult<List<DeviceItemUIBean>> {
    override suspend fun invoke(): RepositoryResult<List<DeviceItemUIBean>> {
        // A positive roomId takes priority over homeId, and room queries use the view model's
        // current home rather than action.homeId; zero or negative ids in both fields fall back to
        // the current home.
        return if (action.roomId > 0) {
            viewModel.repository.getRoomDevices(viewModel.getHomeId(), action.roomId)
        } else if (action.homeId > 0) {
            viewModel.repository.getAllDevices(action.homeId)
        } else {
            viewModel.repository.getAllDevices(viewModel.getHomeId())
        }
    }
}
