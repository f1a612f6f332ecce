/*
 * Forwards the URL API to the implementation taken from the located login service, which is
 * resolved once when the proxy is built.
 */
package unnamed

import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.login.skt.api.IThingUrlApi
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.skt.api.service.ISktLoginApiService

/**
 * IThingUrlApi 代理实现
 */
class UrlApiProxy : IThingUrlApi {
    private val delegate: IThingUrlApi? =
        (ServiceLocator.expect(ISktLoginApiService::class.java.name) as ISktLoginApiService?)?.getUrlApi()

    override fun g(callback: ILoginSdkCallback<CommonConfigBean?>?) {
        // With no delegate, a non-null callback receives ApiUnavailableError instead.
        delegate?.g(callback) ?: callback?.onError(ApiUnavailableError())
    }

}
