package unnamed

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.skt.api.service.ISktLoginApiService

/**
 * What the login API proxies share: the login kit service (null when none is registered) and
 * callbacks that are dropped once the proxy is released, so no answer reaches a closed screen.
 */
abstract class SktLoginApis {
    protected val service: ISktLoginApiService? =
        ServiceLocator.getService(ISktLoginApiService::class.java.name) as ISktLoginApiService?

    @Volatile
    private var released = false

    protected fun <T> guard(callback: ILoginSdkCallback<T>): ILoginSdkCallback<T> =
        object : ILoginSdkCallback<T> {
            override fun onSuccess(value: T) {
                if (!released) callback.onSuccess(value)
            }

            override fun onError(failure: LoginError) {
                if (!released) callback.onError(failure)
            }

            override fun dismiss() {
                if (!released) callback.dismiss()
            }
        }

    protected fun <T> unavailable(callback: ILoginSdkCallback<T>) {
        if (!released) callback.onError(ApiUnavailableError())
    }

    open fun onDestroy() {
        released = true
    }
}
