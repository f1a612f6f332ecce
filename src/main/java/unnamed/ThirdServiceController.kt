package unnamed

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The business centre's name of the controller (its ThirdServiceCell). */
typealias ThirdServicePresenter = ThirdServiceController

/** The centre's simple third-party service row's name of the controller (SimpleThirdServiceCell). */
typealias ServiceHelper = ThirdServiceController

/**
 * The personal centre's third-party service card: the cloud's third integrations (the more-services page's, through the
 * centre core and MoreServiceModelImpl) as the card's services, one shown alone, more in a grid. onChanged asks the
 * card's list to show the card again, which asks the services anew.
 */
class ThirdServiceController(private val onChanged: () -> Unit) {

    private val centreCore = PersonalCenterCore()
    private val model = MoreServiceModelImpl()
    private var integrations: List<ThirdIntegrationBean> = emptyList()

    /** Asks the cloud for the services; the card shows while there is one (a failed request shows none). */
    suspend fun isAvailable(): Boolean {
        integrations = suspendCancellableCoroutine { continuation ->
            centreCore.requestThirdIntegrations(object : Business.ResultListener<List<ThirdIntegrationBean>> {
                override fun onFailure(response: BusinessResponse?, result: List<ThirdIntegrationBean>?, apiName: String?) {
                    continuation.resume(emptyList())
                }

                override fun onSuccess(response: BusinessResponse?, result: List<ThirdIntegrationBean>?, apiName: String?) {
                    continuation.resume(result ?: emptyList())
                }
            })
        }
        return model.convertToServices(ServiceLocator.getApplication(), integrations, ServiceType.THIRD_PARTY.type).isNotEmpty()
    }

    fun buildData(context: Context): ThirdVoiceServiceBean {
        val services = model.convertToServices(context, integrations, ServiceType.THIRD_PARTY.type)
        return ThirdVoiceServiceBean().apply {
            this.services = services
            state = when (services.size) {
                0 -> ServiceDisplayType.NONE
                1 -> ServiceDisplayType.SINGLE
                else -> ServiceDisplayType.MORE
            }
        }
    }

    /** The card keeps nothing open while its tab is away. */
    fun hide() {
    }

    /** Drops the answers of requests still under way. */
    fun destroy() {
        centreCore.onDestroy()
    }

    suspend fun shouldShow(): Boolean = isAvailable()

    fun getData(context: Context): ThirdVoiceServiceBean = buildData(context)

    fun onCreate() = onChanged()

    fun onDestroy() = destroy()

    suspend fun isServiceAvailable(): Boolean = isAvailable()

    fun onTabHidden() = hide()

    fun release() = destroy()

    /** The services' "more" entry with its active state: no line gives one, so there is none. */
    fun getServiceMoreBean(): ServiceMoreBean? = null
}

/** The third-party services' "more" entry (ServiceHelper.getServiceMoreBean): whether a service is active. */
class ServiceMoreBean(val isActiveService: Boolean?)
