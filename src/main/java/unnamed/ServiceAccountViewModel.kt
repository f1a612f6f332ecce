/*
 * Holds the SIA account for the current home as LiveData. fetchSiaAccount first shows a loading
 * state, then replaces it with the repository's answer.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.security.vas.setting.hosting.business.bean.SiaAccountBean
import kotlinx.coroutines.launch

/** The service account page's data: the home's SIA monitoring account, asked of the cloud. */
class ServiceAccountViewModel(
    private val repository: HostingRepository = HostingRepository()
) : ViewModel() {
    private val siaAccount = MutableLiveData<Resource2<SiaAccountBean>>()

    fun getSiaAccount(): LiveData<Resource2<SiaAccountBean>> = siaAccount

    fun fetchSiaAccount() {
        // Loading is set right away, before the coroutine starts. Each call launches a new request
        // and earlier ones keep running, so the last one to finish sets the final value.
        siaAccount.value = Resource2.loading()
        viewModelScope.launch { siaAccount.value = repository.siaAccount(HomeIdHelper.getHomeId(this@ServiceAccountViewModel)) }
    }
}
