/*
 * loadOrder raises the loading flag and asks the repository for the order within the current home,
 * from the view model's scope. It then lowers the flag and publishes the order.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceDetailBean
import kotlinx.coroutines.launch

/** A work order in full for the order detail page, from the current home's orders. */
class MaintenanceOrderViewModel : ViewModel() {
    private val repository = MaintenanceRepository()
    val orderLiveData = MutableLiveData<MaintenanceDetailBean>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun loadOrder(orderId: String) {
        loadingLiveData.value = true
        viewModelScope.launch {
            val result = repository.getMaintenanceDetail(CurrentHomeHolder.getHomeId(), orderId)
            loadingLiveData.value = false
            // Both an error and a null order leave orderLiveData holding its last value.
            result.handle({ _, _ -> }) { data -> data?.let { orderLiveData.value = it } }
        }
    }
}
