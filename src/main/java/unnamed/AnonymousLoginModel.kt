/*
 * Starts an anonymous login through the shared IThingAnonymous API in one of two ways.
 * requestAnonymousLogin reports back through BaseModel's resultSuccess or resultError with codes
 * 48 and 49, for handler-driven callers. awaitAnonymousLogin instead suspends the coroutine until
 * AnonymousLoginCallback resumes it with a Result. onDestroy releases the API for both paths.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.login.core.api.IThingAnonymous
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AnonymousLoginModel(context: Context, handler: SafeHandler) : BaseModel(context, handler) {

    private val anonymous: IThingAnonymous = LoginApiProvider.getAnonymousApi()

    override fun onDestroy() {
        anonymous.onDestroy()
    }

    fun requestAnonymousLogin() {
        anonymous.requestLogin(object : ILoginSdkCallback<Any?> {
            override fun dismiss() {
                CallbackHelper.dismiss(this)
            }

            // The SDK's error code and message pass through unchanged under code 49.
            override fun onError(error: LoginError) {
                resultError(
                    49,
                    error.errorCode,
                    error.message
                )
            }

            override fun onSuccess(result: Any?) {
                resultSuccess(
                    48,
                    true
                )
            }
        })
    }

    // ✅ 专门给协程用的方法
    suspend fun awaitAnonymousLogin(): Result<Int> =
        suspendCoroutine { cont ->
            anonymous.requestLoginResult(AnonymousLoginCallback(cont))
        }

    /**
     * Bridges the SDK callback to a suspended coroutine; every path resumes it once, since
     * resuming a continuation from suspendCoroutine a second time throws.
     */
    class AnonymousLoginCallback(
        private val continuation: Continuation<Result<Int>>
    ) : ILoginSdkCallback<Int> {

        override fun onError(error: LoginError) {
            // The LoginError itself becomes the failure, so callers can read its code from the
            // Result.
            continuation.resume(Result.failure(error))
        }

        override fun dismiss() {
            CallbackHelper.dismiss(this)
        }

        /**
         * A null success value becomes a failure, so the caller always gets either an Int or an
         * exception.
         */
        override fun onSuccess(result: Int?) {
            if (result != null) {
                continuation.resume(Result.success(result))
            } else {
                continuation.resume(Result.failure(Throwable("Success value is null")))
            }
        }
    }
}
