/*
 * Queries the bought service package on each refresh and spreads the answer over observable values
 * exposed read-only. The service is looked up on every call. The package code and channel id come
 * back through a callback and set the service type, the hosting state and the monitoring values.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.skill.api.VasPackageService
import com.calverex.security.vas.skill.api.bean.PurchaseServiceBean
import com.calverex.smart.common.ktx.serviceOf

/**
 * The security home's "more" tab: the home's bought service package (its type; hosting for the
 * hosting and professional monitoring types, and the monitoring channel); with none, both rows hide.
 */
class SecurityMoreViewModel : ViewModel() {
    private val hostingState = MutableLiveData<Boolean?>()
    private val serviceType = MutableLiveData<String>()
    private val monitorInfo = MutableLiveData<String>()
    private val monitorState = MutableLiveData<Boolean?>()
    private val toastMessage = MutableLiveData<String?>()

    fun hostingState(): LiveData<Boolean?> = hostingState
    fun serviceType(): LiveData<String> = serviceType
    fun monitorInfo(): LiveData<String> = monitorInfo
    fun monitorState(): LiveData<Boolean?> = monitorState
    fun toastMessage(): LiveData<String?> = toastMessage

    fun refresh() {
        val service = serviceOf<VasPackageService>()
        // Without the service, hosting is cleared and the channel text is emptied, while
        // serviceType and monitorState keep their last values.
        if (service == null) {
            hostingState.value = null
            monitorInfo.value = ""
            return
        }
        service.queryPurchaseService(VasResultCallback.create<PurchaseServiceBean> { bean ->
            val code = bean?.code ?: ""
            serviceType.value = code
            // Only the two listed codes set true. Any other code, including an empty one, sets
            // null rather than false.
            hostingState.value = if (code == "HOME_HOSTING_SERVICE" || code == "PROFESSIONAL_MONITORING_NL_SERVICE") true else null
            val channel = bean?.channelId ?: ""
            monitorInfo.value = channel
            monitorState.value = if (channel.isEmpty()) null else true
        })
    }
}
