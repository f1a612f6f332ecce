/*
 * Asks the cloud, for one client type, how many authorizations there are and whether one is in
 * place, and revokes it. Each call posts clientType to a version "1.0" API and suspends until the
 * Business callback answers. request turns that callback into a cancellable coroutine, and any
 * failure comes back as ErrorOrValue.Error.
 */
package com.calverex.smart.social.auth.manager.data.repo

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AppError
import unnamed.ExceptionFailure
import unnamed.ErrorOrValue

/**
 * The cloud's record of the third-party platforms (voice assistants) the user has authorized.
 */
class AuthManagerRepository : IAuthManagerRepository {

    override suspend fun getAuthCount(clientType: String): ErrorOrValue<AppError, Int> =
        request("thing.m.social.auth.count", clientType, Int::class.javaObjectType)

    override suspend fun isAuthorized(clientType: String): ErrorOrValue<AppError, Boolean> =
        request("thing.m.social.auth.authorized", clientType, Boolean::class.javaObjectType)

    override suspend fun deAuthorize(clientType: String): ErrorOrValue<AppError, Boolean> =
        request("thing.m.social.auth.revoke", clientType, Boolean::class.javaObjectType)

    private suspend fun <T> request(api: String, clientType: String, cls: Class<T>): ErrorOrValue<AppError, T> =
        suspendCancellableCoroutine { cont ->
            val business = Business()
            val params = ThingApiParams(api, "1.0").apply { putPostData("clientType", clientType) }
            business.asyncRequest(params, cls, object : Business.ResultListener<T> {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                    // A success with a null body is still an error, so the Success branch never
                    // holds null.
                    cont.resume(
                        if (bizResult != null) ErrorOrValue.Success(bizResult)
                        else ErrorOrValue.Error(ExceptionFailure(Exception("$api answered nothing")))
                    )
                }

                override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                    // The template prints null parts as text: with no bizResponse the message is
                    // "null: null".
                    val e = Exception("${bizResponse?.errorCode}: ${bizResponse?.errorMsg}")
                    cont.resume(ErrorOrValue.Error(ExceptionFailure(e)))
                }
            })
            // Cancelling the waiting coroutine calls cancelAll on the Business made for this
            // request.
            cont.invokeOnCancellation { business.cancelAll() }
        }
}
