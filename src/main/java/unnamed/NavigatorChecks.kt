package unnamed

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.zenlanex.smart.gzlminiapp.core.api.callback.PluginResult
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.view.nativator.INavigatorInterceptor

private fun NavigationRequest.fail(error: TUNIPluginError) {
    callback?.onError(PluginResult(error.code, error.msg))
}

private fun NavigationRequest.app(): MiniApp? = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)

/** The first check of a navigation: the mini app must be running; marks whether the url is one of its tab pages. */
class TabPageInterceptor : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        val request = chain.request()
        val app = request.app() ?: return request.fail(TUNIPluginError.MINIAPP_ID_ERROR)
        request.isTab = NavigatorDelegate.isTabPage(request.url, app)
        chain.proceed(request)
    }
}

/** The page must be one the mini app's config lists. */
class StackInterceptor : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        val request = chain.request()
        val url = request.url
        if (!NavigatorDelegate.isPageFound(request.app(), NavigatorDelegate.getPath(url), NavigatorDelegate.getQuery(url), false)) {
            return request.fail(TUNIPluginError.MINIAPP_NAVIGATOR_PAGE_NOT_FOUND)
        }
        chain.proceed(request)
    }
}

/** Ends a navigation to a tab page with the given error (navigateTo and redirectTo cannot open a tab). */
class ErrorInterceptor(private val code: Int, private val msg: String) : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        val request = chain.request()
        if (request.isTab) {
            request.callback?.onError(PluginResult(code, msg))
            return
        }
        chain.proceed(request)
    }
}

/** Logs how long the rest of the navigation took. */
class MonitorInterceptor : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        val start = System.currentTimeMillis()
        chain.proceed(chain.request())
        MiniAppLogger.debug("NavigatorDelegate", "navigation to ${chain.request().url} took ${System.currentTimeMillis() - start} ms")
    }
}

/** Opens the page on top of the mini app's pages (navigateTo) and tells the script. */
class LaunchInterceptor(
    private val isFirstIn: Boolean?,
    private val pageAnim: PageAnimation?,
    private val type: String?
) : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        val request = chain.request()
        val app = request.app() ?: return request.fail(TUNIPluginError.MINIAPP_ID_ERROR)
        val pageId = app.bindProductPageId("navigateTo") ?: ""
        NavigatorHelper.openPage(app, request.miniAppId, request.extraId, pageId, request.url, pageAnim, type)
        if (isFirstIn != true) {
            app.onNavigateTo(pageId, request.url, type)
        }
        request.callback?.onSuccess(PluginResult(0, null))
    }
}

/** redirectTo: a tab page is switched to; any other page replaces the current one. */
class FallbackInterceptor : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        val request = chain.request()
        if (request.isTab) {
            NavigatorDelegate.switchTab(request.miniAppId, request.extraId, request.url, request.callback)
            return
        }
        redirect(request)
    }
}

/** redirectToTab: the page replaces the current one inside the tab page. */
class TabRedirectInterceptor : INavigatorInterceptor {
    override fun intercept(chain: InterceptorChain) {
        redirect(chain.request())
    }
}

private fun redirect(request: NavigationRequest) {
    val app = request.app() ?: return request.fail(TUNIPluginError.MINIAPP_ID_ERROR)
    val pageId = app.bindProductPageId("redirectTo") ?: ""
    NavigatorHelper.redirectPage(app, request.miniAppId, request.extraId, pageId, request.url)
    app.onRedirectTo(pageId, request.url, "redirectTo")
    request.callback?.onSuccess(PluginResult(0, null))
}
