package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.FamilyPermissionBean
import com.calverex.smart.family.bean.HomeRoleInfoBean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A home's permission mode and custom roles from the cloud, each request as a flow of one result.
 */
class FamilyRepository {

    fun getPermission(homeId: Long): Flow<ThingResult<FamilyPermissionBean?>> =
        request("thing.m.location.permission.get", homeId, FamilyPermissionBean::class.java)

    /** Turns the permission mode on; the owner may give an empty password. */
    fun verifyPassword(homeId: Long, password: String): Flow<ThingResult<Boolean?>> =
        request("thing.m.location.permission.open", homeId, Boolean::class.javaObjectType) {
            putPostData("password", password)
        }

    /** Leaves the permission mode (turns it off). */
    fun exitFamily(homeId: Long): Flow<ThingResult<Boolean?>> =
        request("thing.m.location.permission.close", homeId, Boolean::class.javaObjectType)

    fun getHomeRoleInfo(homeId: Long): Flow<ThingResult<HomeRoleInfoBean?>> =
        request("thing.m.location.role.list", homeId, HomeRoleInfoBean::class.java)

    /** One call of a home's API as a flow of its one result. */
    fun <T> request(api: String, homeId: Long, cls: Class<T>, fill: ApiParams.() -> Unit = {}): Flow<ThingResult<T?>> =
        callbackFlow {
            val params = ApiParams(api, "1.0")
            params.putPostData("homeId", homeId)
            params.fill()
            val business = Business()
            business.asyncRequest(params, cls, object : Business.ResultListener<T> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                    trySend(ThingResult.Failure(bizResponse?.errorCode, bizResponse?.errorMsg))
                    close()
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                    trySend(ThingResult.Success(bizResult))
                    close()
                }
            })
            awaitClose { business.onDestroy() }
        }
}
