package unnamed

import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean

/** What the data dashboard's pages ask of its view model (ids: the dashboard card, or a DP item for edit and delete). */
sealed class DashboardEvent {
    object Start : DashboardEvent()

    class LoadDpCards(val id: Long) : DashboardEvent()

    class LoadDeviceItems(val id: Long) : DashboardEvent()

    class SearchDeviceItems(val homeId: Long, val conditions: String) : DashboardEvent()

    class LoadDpDetail(val devId: String, val dpCode: String) : DashboardEvent()

    class AddDpCards(val id: Long, val dp: DeviceDpDataCardBean) : DashboardEvent()

    class AddDpCardList(val id: Long, val cards: List<DeviceDpDataCardBean>) : DashboardEvent()

    class EditDpCards(val id: Long, val name: String) : DashboardEvent()

    class DeleteDpCards(val id: Long) : DashboardEvent()
}
