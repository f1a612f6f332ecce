/*
 * Wraps three cloud password calls. queryPassword and setPassword post the home id as gid plus the
 * type to their APIs and answer through an IThingResultCallback built by listener. verifyPassword
 * instead returns LiveData that emits loading and then a single success or error Resource, always
 * with type 2, for the home that VasDataSourceService reports.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A home's passwords in the cloud (type 2: the security code): whether one is set, setting it, checking it. */
class VasPasswordRepository {
    private val business = Business()

    /**
     * The result string goes to the callback as the cloud returns it; nothing here parses it.
     */
    fun queryPassword(homeId: Long, type: Int, callback: IThingResultCallback<String>) {
        business.asyncRequestString(ApiParams(ThingSecurityBaseSdk.API_PASSWORD_QUERY, "1.0").apply {
            setGid(homeId)
            putPostData("type", type)
        }, listener(callback))
    }

    fun setPassword(homeId: Long, type: Int, password: String, userName: String?, callback: IThingResultCallback<Boolean>) {
        business.asyncRequestBoolean(ApiParams(ThingSecurityBaseSdk.API_PASSWORD_SET, "1.0").apply {
            setGid(homeId)
            putPostData("type", type)
            putPostData("password", password)
            putPostData("userName", userName)
        }, listener(callback))
    }

    /** Checks the current home's security code. */
    fun verifyPassword(password: String, userName: String?): LiveData<Resource<Boolean?>> = liveData {
        emit(Resource.loading())
        // The home id is read only when the LiveData becomes active and its block runs, not when
        // verifyPassword is called.
        val homeId = ServiceManager.getInstance().getService<VasDataSourceService>(VasDataSourceService::class.java.name).getHomeId()
        // suspendCoroutine bridges the callback API: the block suspends until one listener method
        // resumes it, and that single value is emitted.
        emit(suspendCoroutine<Resource<Boolean?>> { cont ->
            business.asyncRequestBoolean(ApiParams(ThingSecurityBaseSdk.API_PASSWORD_VERIFY, "1.0").apply {
                setGid(homeId)
                putPostData("type", 2)
                putPostData("password", password)
                putPostData("userName", userName)
            }, object : Business.ResultListener<Boolean> {
                // A missing response gives an error Resource with a null code and message.
                override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) =
                    cont.resume(Resource.error(response?.errorCode, response?.errorMsg))

                override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) =
                    cont.resume(Resource.success(result))
            })
        })
    }

    private fun <T> listener(callback: IThingResultCallback<T>) = object : Business.ResultListener<T> {
        // A missing response or missing fields become empty strings, so onError never receives
        // null.
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
            callback.onError(response?.errorCode ?: "", response?.errorMsg ?: "")

        // The unchecked cast passes a null result through to onSuccess as null.
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) =
            callback.onSuccess(result as T)
    }
}
