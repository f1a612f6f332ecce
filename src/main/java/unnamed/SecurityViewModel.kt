/*
 * Holds state for a security screen: the arming mode read from a ZigBee service, a list of
 * third-party services, and user-facing messages, all exposed as LiveData. The ZigBee service is
 * resolved through a lazy delegate on first use, and onCleared calls its onDestroy. In the
 * coroutine handler, a MessageException becomes a posted message, and any other exception is only
 * logged.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homearmed.setting.bean.ContainsMcBean
import com.calverex.smart.homearmed.setting.bean.MonitorConfigBean
import com.calverex.smart.homearmed.setting.bean.MonitorServiceStateBean
import com.calverex.smart.homearmed.zigbee.api.ZigBeeService
import kotlinx.coroutines.CoroutineExceptionHandler
import android.content.Context
import com.calverex.security.armed.bean.ThirdServiceInfo
import com.calverex.security.vas.hybrid.api.VasHybridService
import com.calverex.security.vas.hybrid.api.bean.OpenPlanDetailPageParams
import com.calverex.smart.common.ktx.serviceOf

class SecurityViewModel: ViewModel() {
    private val securitySdk = ThingSecuritySdk.getInstance()
    private val messageData = StateLiveData<String>()
    private val zigBeeServiceLazy = lazy { ServiceLocator.getInstance().getService(ZigBeeService::class.java.name) as ZigBeeService }
    private val serviceStateData = StateLiveData<MonitorServiceStateBean>()
    private val configData = StateLiveData<MonitorConfigBean>()
    private val flagData = StateLiveData<Boolean>()
    private val containsMcData = StateLiveData<ContainsMcBean>()
    private val zigBeeService by zigBeeServiceLazy

    /**
     * Queries the service on every call; nothing is cached here.
     */
    fun getCurrentMode(): StatusType = zigBeeService.getStatusType()

    val message: LiveData<String> = messageData

    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            L.e("thl", exception.toString())
            if (exception !is MessageException) return@CoroutineExceptionHandler
            // postValue, unlike setting value, may be called from a background thread, where a
            // coroutine handler can run.
            messageData.postValue(exception.errorMessage())
        }

    fun serviceState(): StateLiveData<MonitorServiceStateBean> = serviceStateData

    /**
     * Only STAY and AWAY count as armed. The mode is read again for the second comparison.
     */
    fun isArmedMode(): Boolean = getCurrentMode() == StatusType.STAY || getCurrentMode() == StatusType.AWAY

    override fun onCleared() {
        super.onCleared()
        // Reading zigBeeService here triggers the lookup if nothing has used the service before.
        zigBeeService.onDestroy()
    }

    private val serviceListData = StateLiveData<List<ThirdServiceInfo>>()

    fun serviceList(): LiveData<List<ThirdServiceInfo>> = serviceListData

    fun message(): LiveData<String> = messageData

    /** The home's third-party services; a refusal is told and the list is empty. */
    fun loadServices() {
        // The callback sets value directly, so it has to run on the main thread.
        ArmedHomeViewModel.requestServices(FeatureCheck.currentValue()) { list ->
            if (list == null) messageData.value = ServiceLocator.getApplication().getString(com.example.smarthome.R.string.armed_service_unavailable)
            // A null result becomes an empty list, so observers never receive null.
            serviceListData.value = list ?: emptyList()
        }
    }

    /** Opens a service's plan page. */
    fun openService(context: Context, serviceType: String, channelId: String, dealerId: String, ecommodityCode: String, categoryCode: String) {
        // If no VasHybridService is found, the safe call skips opening the page.
        serviceOf<VasHybridService>()?.openPlanDetailPage(context,
            OpenPlanDetailPageParams(serviceType, channelId, dealerId, ecommodityCode, categoryCode))
    }
}
