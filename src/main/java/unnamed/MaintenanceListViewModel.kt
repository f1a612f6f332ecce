package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceBean
import kotlinx.coroutines.launch

/**
 * One maintenance tab's orders: tab 0 lists all of the current home's orders, tab n those in state n.
 * A refresh loads the first page again; otherwise the next page is added to the list. A failed page
 * leaves the list as it was.
 */
class MaintenanceListViewModel : ViewModel() {
    private val repository = MaintenanceRepository()
    private val orders = ArrayList<MaintenanceBean>()
    private val list = MutableLiveData<List<MaintenanceBean>>()
    private val loading = MutableLiveData<Boolean>()
    private var page = 0

    fun getMaintenanceList(): LiveData<List<MaintenanceBean>> = list

    fun getLoadingState(): LiveData<Boolean> = loading

    fun loadMaintenanceList(position: Int, refresh: Boolean) {
        val next = if (refresh) 1 else page + 1
        if (refresh) loading.value = true
        viewModelScope.launch {
            val result = repository.getMaintenanceList(next, position)
            if (refresh) loading.value = false
            result.handle({ _, _ -> list.value = ArrayList(orders) }) { data ->
                if (refresh) orders.clear()
                orders.addAll(data.orEmpty())
                page = next
                list.value = ArrayList(orders)
            }
        }
    }
}
