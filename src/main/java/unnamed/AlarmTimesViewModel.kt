/*
 * Wraps each repository request in safeApiCall so callers get an ApiResult rather than an
 * exception, and picks the alarm-count request by verify channel.
 */
package unnamed

import com.calverex.smart.personal.core.bean.ThirdIntegrationBean
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount
import unnamed.AlarmTimesRepository as AlarmRepository

class AlarmTimesViewModel(private val repo: AlarmRepository) : ErrorEventViewModel() {

    suspend fun fetchAlarmTimes(v: VerifyChannel): ApiResult<AlarmTimesCount> = when (v) {
        VerifyChannel.PHONE -> safeApiCall { repo.fetchPhoneAlarmTimes() }
        VerifyChannel.SMS -> safeApiCall { repo.fetchAlarmTimesByType(v.value) }
        // NONE never reaches the repository; it returns an ApiError with empty fields straight
        // away.
        VerifyChannel.NONE -> ApiResult.ApiError(CloudApiException("", ""))
    }

    fun release() {
        repo.release()
    }

    suspend fun fetchUnreadCount(value: String): ApiResult<Int> =
        safeApiCall {
            repo.fetchUnreadCount(value)
        }

    suspend fun fetchThirdIntegrations(): ApiResult<List<ThirdIntegrationBean>> =
        safeApiCall {
            repo.fetchThirdIntegrations()
        }
}
