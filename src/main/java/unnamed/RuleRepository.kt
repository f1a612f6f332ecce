/*
 * Turns Business's callback requests into suspend calls with suspendCoroutine. Each call builds
 * its parameters with vasParams from the API name and the home id. request also adds the device id
 * and any data. listener turns onSuccess and onFailure into a Result that resumes the waiting
 * coroutine, so a failure is thrown at the caller.
 */
package unnamed

import com.calverex.security.armed.rule.bean.api.DeviceRuleListBean
import com.calverex.security.armed.rule.bean.api.DeviceRuleStatusBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.suspendCoroutine

/** A home's security device rules in the cloud; a failed call throws with the cloud's message. */
class RuleRepository(private val business: Business) {

    /**
     * A success with a null list resumes with an empty list, so callers never see null here.
     */
    suspend fun getDeviceRuleStatus(homeId: Long): List<DeviceRuleStatusBean> = suspendCoroutine { cont ->
        business.asyncArrayList(vasParams("thing.m.security.rule.status.list", homeId), DeviceRuleStatusBean::class.java,
            listener<ArrayList<DeviceRuleStatusBean>> { cont.resumeWith(it.map { list -> list ?: emptyList() }) })
    }

    /**
     * A null body on success gives a new, empty DeviceRuleListBean instead of null.
     */
    suspend fun fetchRules(homeId: Long, deviceId: String): DeviceRuleListBean = request(
        "thing.m.security.rule.get", homeId, deviceId, DeviceRuleListBean::class.java
    ) ?: DeviceRuleListBean()

    suspend fun resetRules(homeId: Long, deviceId: String) {
        // The Boolean body is discarded, so only a failure, which is thrown, reaches the caller.
        request("thing.m.security.rule.reset", homeId, deviceId, Boolean::class.javaObjectType)
    }

    suspend fun saveRules(homeId: Long, deviceId: String, data: String) {
        request("thing.m.security.rule.save", homeId, deviceId, Boolean::class.javaObjectType, data)
    }

    private suspend fun <T> request(api: String, homeId: Long, deviceId: String, cls: Class<T>, data: String? = null): T? =
        suspendCoroutine { cont ->
            val params = vasParams(api, homeId).apply {
                putPostData("devId", deviceId)
                // data is sent only for save. Fetch and reset post devId alone.
                if (data != null) putPostData("data", data)
            }
            business.asyncRequest(params, cls, listener<T> { cont.resumeWith(it) })
        }

    private fun <T> listener(done: (Result<T?>) -> Unit) = object : Business.ResultListener<T> {
        // The message falls back to the API name when the response or its errorMsg is null.
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
            done(Result.failure(IllegalStateException(response?.errorMsg ?: apiName)))

        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) = done(Result.success(result))
    }
}
