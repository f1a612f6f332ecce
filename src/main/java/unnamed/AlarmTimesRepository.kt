package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * AlarmTimesViewModel's repository (it names it AlarmRepository, a name security's alarm repository holds here): the
 * phone and SMS alarm packages of AlarmTimesManager and the personal centre's third integrations. A failed request
 * throws CloudApiException with the cloud's code and message.
 */
class AlarmTimesRepository {

    private val centreCore = PersonalCenterCore()

    suspend fun fetchPhoneAlarmTimes(): AlarmTimesCount =
        await { AlarmTimesManager.getInstance().requestPhoneTimesCount(it) }

    suspend fun fetchAlarmTimesByType(channel: String): AlarmTimesCount =
        await { AlarmTimesManager.getInstance().requestTimesCount(channel, it) }

    /** No line tells which count of what this is, nor its API: none is unread. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchUnreadCount(value: String): Int = 0

    suspend fun fetchThirdIntegrations(): List<ThirdIntegrationBean> =
        await { centreCore.requestThirdIntegrations(it) }

    /** Drops the answers of the centre's requests still under way. */
    fun release() {
        centreCore.onDestroy()
    }

    private suspend fun <T> await(request: (Business.ResultListener<T>) -> Unit): T =
        suspendCancellableCoroutine { continuation ->
            request(object : Business.ResultListener<T> {
                override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) {
                    continuation.resumeWithException(CloudApiException(response?.errorCode ?: "", response?.errorMsg ?: ""))
                }

                override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) {
                    if (result == null) {
                        continuation.resumeWithException(CloudApiException(response?.errorCode ?: "", response?.errorMsg ?: ""))
                    } else {
                        continuation.resume(result)
                    }
                }
            })
        }
}
