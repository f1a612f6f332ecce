/*
 * Every request goes through one helper that wraps the callback-style Business request in
 * suspendCoroutine and turns its success or failure callback into a Resource. Binding and changing
 * share a second helper that saves the returned channel and dealer codes in preferences when the
 * server marks the result true. Unbinding clears both keys on a true result. The upgrade query
 * reads the home id from the VAS data source service and sends it as the request's gid.
 */
package unnamed

import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.dealercode.repository.bean.SecurityUpgradeBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.security.usercenter.mine.bean.MarkCodeBean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The dealer code's cloud calls (no line names them: thing.m.security.dealer.* are ours): the user's code, binding,
 * changing and unbinding it, skipping the binding, and the home's upgrade state. A bound dealer's ids are kept under
 * [channelIdKey] and [dealerIdKey] (the AI camera page hands them to the plan page).
 */
class DealerCodeRequest : Business() {

    /** The bound code, "" when none. */
    suspend fun queryDealerCode(): Resource<String> = call(ApiParams(API_CODE_GET, "1.0")) { p, l -> asyncRequestString(p, l) }

    /**
     * Binding and changing differ only in the API name; both post the code and report the mark's
     * isResult.
     */
    suspend fun bindDealerCode(code: String): Resource<Boolean> = mark(API_CODE_BIND, code)

    suspend fun updateDealerCode(code: String): Resource<Boolean> = mark(API_CODE_UPDATE, code)

    /** Succeeds when the code may be changed; the refusal's message says why not. */
    suspend fun checkChange(): Resource<Boolean> = call(ApiParams(API_CODE_CHANGE_CHECK, "1.0")) { p, l -> asyncRequestBoolean(p, l) }

    suspend fun unbind(code: String): Resource<Boolean> {
        val result = call(ApiParams(API_CODE_UNBIND, "1.0").apply { putPostData("code", code) }) { p, l -> asyncRequestBoolean(p, l) }
        // Keys are removed only when data is exactly true; a false result or a failure (null data)
        // leaves the stored ids.
        if (result.data == true) {
            PreferencesUtil.remove(channelIdKey())
            PreferencesUtil.remove(dealerIdKey())
        }
        return result
    }

    suspend fun skipBinding(): Resource<Boolean> = call(ApiParams(API_BIND_SKIP, "1.0")) { p, l -> asyncRequestBoolean(p, l) }

    /** Whether the current home was upgraded to a security home. */
    suspend fun queryUpgradeState(): Resource<SecurityUpgradeBean> {
        // The service is looked up by its class name, and its home id scopes the query to that
        // home.
        val homeId = ServiceManager.getInstance().getService<VasDataSourceService>(VasDataSourceService::class.java.name).getHomeId()
        return call(ApiParams(API_UPGRADE_GET, "1.0").apply { setGid(homeId) }) { p, l ->
            asyncRequest(p, SecurityUpgradeBean::class.java, l)
        }
    }

    private suspend fun mark(api: String, code: String): Resource<Boolean> {
        val result = call(ApiParams(api, "1.0").apply { putPostData("code", code) }) { p, l ->
            asyncRequest(p, MarkCodeBean::class.java, l)
        }
        val mark = result.data
        // Ids are saved only when the mark reports success; a mark with isResult false changes
        // nothing stored.
        if (mark != null && mark.isResult) {
            PreferencesUtil.set(channelIdKey(), mark.channelCode)
            PreferencesUtil.set(dealerIdKey(), mark.dealerCode)
        }
        // A successful request whose mark is null or false yields success(false); a failed one
        // carries the server's code and message.
        return if (result.status == LoadState.SUCCESS) Resource.success(mark?.isResult == true) else Resource.error(result.code, result.message)
    }

    /**
     * Each request suspends until one of the listener's callbacks resumes it, and the callback's
     * value becomes the Resource's data.
     */
    private suspend fun <T> call(params: ApiParams, request: (ApiParams, Business.ResultListener<T>) -> Unit): Resource<T> =
        suspendCoroutine { cont ->
            request(params, object : Business.ResultListener<T> {
                // The response may be null, so the error code and message may both be null.
                override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
                    cont.resume(Resource.error(response?.errorCode, response?.errorMsg))

                override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) =
                    cont.resume(Resource.success(result))
            })
        }

    companion object {
        const val API_CODE_GET = "thing.m.security.dealer.code.get"
        const val API_CODE_BIND = "thing.m.security.dealer.code.bind"
        const val API_CODE_UPDATE = "thing.m.security.dealer.code.update"
        const val API_CODE_CHANGE_CHECK = "thing.m.security.dealer.code.change.check"
        const val API_CODE_UNBIND = "thing.m.security.dealer.code.unbind"
        const val API_BIND_SKIP = "thing.m.security.dealer.bind.skip"
        const val API_UPGRADE_GET = "thing.m.security.family.upgrade.get"

        /**
         * Both keys are fixed strings: mark writes them and unbind removes them.
         */
        fun channelIdKey(): String = "vas_dealer_channel_id"

        fun dealerIdKey(): String = "vas_dealer_id"
    }
}
