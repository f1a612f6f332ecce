/*
 * Fetches a home's skill parameters, commodity list and purchased service from the cloud. Each is
 * a suspend function that turns the Business callback into a return value with suspendCoroutine.
 * The skill parameter call wraps its results in Resource, while the other two go through request
 * and return CloudResult. One Business instance serves every call.
 */
package unnamed

import com.calverex.security.vas.skill.api.bean.EcommodityListBean
import com.calverex.security.vas.skill.api.bean.PurchaseServiceBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.homearmed.base.bean.Resource
import com.calverex.smart.homearmed.base.bean.skill.SkillParam
import com.calverex.smart.homearmed.base.service.ISkillService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A home's value-added skills and service packages, asked of the cloud.
 */
class SkillRepository : ISkillService {
    private val business = Business()

    /**
     * Sends the home id as gid, and adds commodityCode to the post data only when it is given. A
     * failure resumes with the response's error code and message, both null when the response is
     * null.
     */
    override suspend fun getSkillParams(gid: Long, commodityCode: String?): Resource<ArrayList<SkillParam>> =
        suspendCoroutine { cont ->
            business.asyncArrayList(ApiParams("thing.m.security.skill.param.list", "1.0").apply {
                setGid(gid)
                if (commodityCode != null) putPostData("commodityCode", commodityCode)
            }, SkillParam::class.java, object : Business.ResultListener<ArrayList<SkillParam>> {
                override fun onFailure(response: BusinessResponse?, result: ArrayList<SkillParam>?, apiName: String?) =
                    cont.resume(Resource.error(response?.errorCode, response?.errorMsg))

                override fun onSuccess(response: BusinessResponse?, result: ArrayList<SkillParam>?, apiName: String?) =
                    cont.resume(Resource.success(result))
            })
        }

    suspend fun getEcommodityList(homeId: Long): CloudResult<EcommodityListBean> =
        request("thing.m.security.ecommodity.list", homeId, EcommodityListBean::class.java)

    suspend fun getPurchaseService(homeId: Long): CloudResult<PurchaseServiceBean> =
        request("thing.m.security.purchase.service.get", homeId, PurchaseServiceBean::class.java)

    /**
     * Both home calls send the id twice, as gid and as the homeId post field. A success with a
     * null body becomes a Failure with null code and message, so a Success always carries a value.
     */
    private suspend fun <T> request(api: String, homeId: Long, cls: Class<T>): CloudResult<T> = suspendCoroutine { cont ->
        business.asyncRequest(ApiParams(api, "1.0").apply {
            setGid(homeId)
            putPostData("homeId", homeId)
        }, cls, object : Business.ResultListener<T> {
            override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
                cont.resume(CloudResult.Failure(response?.errorCode, response?.errorMsg))

            override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) =
                cont.resume(if (result != null) CloudResult.Success(result) else CloudResult.Failure(null, null))
        })
    }
}
