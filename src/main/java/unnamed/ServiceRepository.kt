/*
 * Wraps four Business requests as suspend functions. Each builds ApiParams with an API name and
 * version 1.0, starts the asynchronous call, and suspends until the matching listener adapter
 * resumes with the parsed result or with a BusinessException, which the caller sees as a throw. No
 * cancellation handler is registered, so cancelling the caller leaves the request running, and the
 * adapter then skips resuming.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.security.usercenter.mine.bean.ServiceStatusBean
import com.calverex.smart.security.usercenter.mine.bean.ThirdIntegrationBean
import kotlinx.coroutines.suspendCancellableCoroutine

class ServiceRepository {
    /**
     * One Business instance serves every request made through this repository.
     */
    private val business = Business()

    suspend fun fetchPurchase(gid: Long, categoryCode: String) = suspendCancellableCoroutine<Boolean?> { cont ->
        business.asyncRequest<Boolean>(
            ApiParams("tuya.m.security.basic.service.purchase.get", "1.0").apply {
                setGid(gid)
                // Only categoryCode goes into the POST data; gid is passed through setGid.
                mapOf("categoryCode" to categoryCode).forEach { (k, v) -> putPostData(k, v) }
            },
            Boolean::class.javaObjectType,
            BooleanResultCallback(cont)
        )
    }

    suspend fun fetchCommonConfig() = suspendCancellableCoroutine<Map<String, String>> { cont ->
        business.asyncHashMap(ApiParams("tuya.m.security.app.common.config", "1.0").apply {
            setGid(0)
            emptyMap<String, String>().forEach { (k, v) -> putPostData(k, v) }
        }, String::class.java, MapResultCallback(cont))
    }

    suspend fun fetchServiceStatus(gid: Long, categoryCode: String, ecommodityCode: String) = suspendCancellableCoroutine<ServiceStatusBean?> { cont ->
        business.asyncRequest<ServiceStatusBean>(
            ApiParams("tuya.m.security.service.status", "1.0").apply {
                setGid(gid)
                // gid is sent twice, through setGid and as the homeId POST field, so the map holds
                // a Long alongside Strings.
                mapOf("homeId" to gid, "categoryCode" to categoryCode, "ecommodityCode" to ecommodityCode).forEach { (k, v) -> putPostData(k, v) }
            },
            ServiceStatusBean::class.java,
            ServiceStatusResultCallback(cont)
        )
    }

    suspend fun fetchThirdPartyInfo() = suspendCancellableCoroutine<List<ThirdIntegrationBean>> { cont ->
        business.asyncArrayList<ThirdIntegrationBean>(
            ApiParams("tuya.m.security.app.third.party.info", "1.0").apply {
                setGid(0)
                // Only this request calls setSessionRequire(true).
                setSessionRequire(true)
                emptyMap<String, String>().forEach { (k, v) -> putPostData(k, v) }
            },
            ThirdIntegrationBean::class.java,
            ThirdIntegrationResultCallback(cont)
        )
    }

    companion object {
    }
}
