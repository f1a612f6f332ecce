package unnamed

import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean

/** What the data dashboard's pages show: nothing loaded yet, the card's DP items, or the items to choose from. */
sealed class DashboardUiState {
    object Initial : DashboardUiState()

    class Cards(val list: List<DeviceDpDataCardBean>) : DashboardUiState()

    class Items(val items: List<DeviceDpDataCardBean>) : DashboardUiState()
}
