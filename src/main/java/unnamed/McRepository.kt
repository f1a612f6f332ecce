package unnamed

import com.calverex.security.vas.setting.alarm_platform.bean.McAgreementBean
import com.calverex.security.vas.setting.alarm_platform.bean.McTypeBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The home's monitoring centre (alarm platform) as the cloud keeps it: its type, whether the home agreed to
 * its service agreement, and the agreeing.
 */
class McRepository {
    private val business = Business()

    suspend fun getType(homeId: Long): Resource2<McTypeBean> =
        call(params("thing.m.security.mc.type.get", homeId), McTypeBean::class.java)

    suspend fun getAgreement(homeId: Long, type: Int): Resource2<McAgreementBean> =
        call(params("thing.m.security.mc.agreement.get", homeId).apply { putPostData("type", type) }, McAgreementBean::class.java)

    /** Agrees to the agreement of the monitoring centre [type] for the home. */
    suspend fun getAgreementStatus(homeId: Long, type: Int): Resource2<Boolean> =
        call(params("thing.m.security.mc.agreement.sign", homeId).apply { putPostData("type", type) }, Boolean::class.javaObjectType)

    private fun params(api: String, homeId: Long) = ApiParams(api, "1.0").apply {
        setGid(homeId)
        putPostData("homeId", homeId)
    }

    private suspend fun <T> call(params: ApiParams, cls: Class<T>): Resource2<T> = suspendCoroutine { cont ->
        business.asyncRequest(params, cls, object : Business.ResultListener<T> {
            override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
                cont.resume(Resource2.error(response?.errorCode, response?.errorMsg))

            override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) =
                cont.resume(Resource2.success(result))
        })
    }
}
