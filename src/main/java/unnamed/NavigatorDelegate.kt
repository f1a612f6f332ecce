/*
 * Routes mini-app page navigation. navigateTo, redirectTo and redirectToTab each build an ordered
 * list of interceptors and pass a NavigationRequest through an InterceptorChain. reLaunch,
 * switchTab and navigateBack instead decode the url, look up the MiniApp and run check helpers;
 * each helper reports an error to the callback and returns true to stop the caller. Paths and
 * queries are split by getPath and getQuery and matched against the app config's tabBar list and
 * pages map. openMiniAppFromCache either reattaches a cached instance or waits on LoadingLauncher
 * and then calls switchTab or navigateTo.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.PluginResult
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.view.GZLTabActivity
import com.zenlanex.smart.gzlminiapp.core.view.nativator.INavigatorInterceptor
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError

import java.net.URLDecoder

import kotlin.jvm.JvmStatic

object NavigatorDelegate : Loggable {
    /**
     * Every Loggable override at the end of the object forwards to this holder, so log output from
     * this object carries the "NavigatorDelegate" tag.
     */
    private val logger = LogTagHolder("NavigatorDelegate")

    /**
     * 查找当前Tab页面中与url对应的pageId
     */
    fun findTabPageId(miniAppId: String?, extraId: String?, url: String?): String? {
        // An unknown app id pair yields null before any tab lookup is made.
        val miniApp = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId) ?: return null
        val tabList = mutableListOf<String>()
        miniApp.getAppConfig()?.tabBar?.list?.forEach {
            tabList.add(it.pagePath)
        }
        // The lookup key embeds the list's toString form; for tabs a and b of app "x" it is
        // "x/home_tab/[a, b]", and with no tab config it is "x/home_tab/[]".
        val bundle = "$miniAppId/home_tab/$tabList"
        if (url != null) {
            val tab = MiniAppPageStore.getInstance(miniAppId, extraId).findPage(bundle)
            tab?.getActivity()?.let { currentActivity ->
                if (currentActivity is GZLTabActivity) {
                    // The index comes from the activity's own tab paths rather than the config
                    // list, and getPath reduces the url first, so "pages/b?x=1" is looked up as
                    // "pages/b".
                    val index = currentActivity.getTabPagePaths().indexOf(getPath(url))
                    return currentActivity.getTabPageIds()[index]
                }
            }
        }
        // A null result means no app, a null url, no stored page for the key, or an activity that
        // is not a GZLTabActivity; switchTab then creates fresh page ids.
        return null
    }

    /**
     * 轻应用的打开其他页面
     *  isFirstIn第一次从缓存启动的时候有用
     */
    @JvmStatic
    fun navigateTo(
        miniAppId: String?,
        extraId: String?,
        urlOrigin: String?,
        type: String?,
        callback: IChannelCallback?,
        isFirstIn: Boolean? = false,
        pageAnim: PageAnimation? = PageAnimation.navigatorTo
    ) {
        val request = NavigationRequest(miniAppId, extraId, urlOrigin, callback)
        val interceptorList = mutableListOf<INavigatorInterceptor>()
        // Interceptors run in list order: tab check, page limit, stack, then the cannot-open-tab
        // error, with LaunchInterceptor last.
        interceptorList.add(TabPageInterceptor())
        interceptorList.add(MiniAppPageLimitInterceptor())
        interceptorList.add(StackInterceptor())
        interceptorList.add(ErrorInterceptor(
            TUNIPluginError.MINIAPP_NAVIGATOR_TO_CANNOT_OPEN_TAB_URL.code,
            TUNIPluginError.MINIAPP_NAVIGATOR_TO_CANNOT_OPEN_TAB_URL.msg
        ))
        // Only the final launch step receives isFirstIn, the animation and the type string.
        interceptorList.add(LaunchInterceptor(isFirstIn, pageAnim, type))
        if (DurationUtils.isEnabled()) {
            // Index 0 puts MonitorInterceptor ahead of all the others, and only while duration
            // tracking is enabled.
            interceptorList.add(0, MonitorInterceptor())
        }
        val chain = InterceptorChain(interceptorList, request)
        chain.proceed(request)
    }

    /**
     * 如果有未挂载的缓存小程序，恢复到当前Activity；
     * 否则在加载页就绪后打开对应页面
     */
    @JvmStatic
    fun openMiniAppFromCache(
        appId: String?,
        extraId: String?,
        urlOrigin: String?
    ): Boolean {
        // Caching is switched off at the start of every call, even when the url is null or the
        // method returns false.
        MiniAppCacheManager.instance.setEnabled(false)
        if (urlOrigin != null) {
            // The url is decoded and loses one leading slash before the app lookup; a missing app
            // returns false and no page is opened.
            val decodeUrl = decodeUrl(urlOrigin)
            val miniApp = MiniAppManager.getInstance().getMiniApp(appId, extraId) ?: return false
            val cachedMiniApp =
                MiniAppCacheManager.instance.findCachedApp(miniApp)
            // Only a cached instance that is not attached is reused: it is prepared, attached to
            // the app's current activity if there is one, then handed to attachFromCache, and no
            // page navigation happens on this path.
            if (cachedMiniApp != null && !cachedMiniApp.isAttached()) {
                if (isLoggable(LogLevel.I)) {
                    info(">>> Launch miniapp Activity from cache")
                }
                cachedMiniApp.prepare()
                val activity = miniApp.getCurrentActivity()
                if (activity != null) {
                    cachedMiniApp.attach(activity)
                }
                MiniAppCacheManager.instance.attachFromCache(cachedMiniApp)
                return true
            }
            if (isLoggable(LogLevel.W)) {
                // This line is also reached when nothing is cached, and the id then prints as
                // null.
                warn("Can't openMiniAppActivity: ${cachedMiniApp?.getMiniApp()?.getAppId()} is already attached")
            }

            // The flag is read now, before the deferred block runs, so later changes to the bundle
            // do not affect the animation choice.
            val hasShowed =
                miniApp.getBundleData().getBoolean("has_pre_loading_showed", false)

            // The block runs once loading is ready, which can be after this method has already
            // returned false.
            LoadingLauncher
                .defaultInstance
                .runWhenReady { animFinished ->
                    MiniAppLogger.info("GZLLoading", "whenLoadingPageAnimFinished $animFinished")
                    // The openMiniApp animation is chosen only when the loading animation has not
                    // finished, no pre-loading page was shown, and the loading page is not shown;
                    // any one of these being true selects reLaunch.
                    val pageAnim = if (!animFinished &&
                        !hasShowed &&
                        !LoadingLauncher.defaultInstance.getLoadingShown().get()
                    ) {
                        MiniAppLogger.info(
                            "launch step",
                            "one-loading NavigatorDelegate.openMiniAppActivity anim == openMiniApp"
                        )
                        PageAnimation.openMiniApp
                    } else {
                        MiniAppLogger.info(
                            "launch step",
                            "one-loading NavigatorDelegate.openMiniAppActivity anim == relaunch"
                        )
                        PageAnimation.reLaunch
                    }
                    val isTab = isTabPage(decodeUrl, miniApp)
                    if (isLoggable(LogLevel.I)) {
                        info(">>> Launch miniapp Activity isTab=$isTab")
                    }
                    // Both branches pass isFirstIn true, so a missing page is reported through
                    // onPageNotFound; navigateTo also gets type "full" and no callback.
                    if (isTab) {
                        switchTab(
                            appId,
                            extraId,
                            decodeUrl,
                            null,
                            true,
                            pageAnim = pageAnim
                        )
                    } else {
                        navigateTo(
                            appId,
                            extraId,
                            decodeUrl,
                            "full",
                            null,
                            true,
                            pageAnim = pageAnim
                        )
                    }
                }
        }
        // A null url also ends here, after caching has already been disabled.
        return false
    }

    /**
     * Decoding fails into an empty string after logging, and only one leading slash is removed, so
     * "%2Fpages%2Fa" becomes "pages/a".
     */
    private fun decodeUrl(url: String?): String? {
        var decodeUrl = try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: java.lang.Exception) {
            MiniAppLogger.debug(" NavigatorDelegate.dealUrl ", e.toString())
            ""
        }
        if (decodeUrl != null && decodeUrl.startsWith("/")) {
            decodeUrl = decodeUrl.removeRange(0, 1)
        }
        return decodeUrl
    }

    @JvmStatic
    fun navigateBack(miniAppId: String?, extraId: String?, delta: Int?, callback: IChannelCallback?) {
        // When navigation is not allowed the method returns without calling the callback at all.
        if (!MiniAppUtils.canNavigate()) {
            return
        }
        val miniApp = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        if (checkMiniApp(miniApp, callback)) {
            return
        }
        // The non-null assertion relies on checkMiniApp having returned false just before.
        val currentActivity = miniApp!!.getCurrentActivity()
        // A null delta means going back one page.
        val backDelta = delta ?: 1
        val success = NavigatorHelper.navigateBack(currentActivity!!, miniAppId, extraId, backDelta)
        // The helper's result is treated as the number of pages actually closed: any positive
        // value is passed on to onNavigateBack, and zero or less is reported as a back failure.
        if (success > 0) {
            miniApp.onNavigateBack(success)
            callback?.onSuccess(PluginResult(0, null))
        } else {
            callback?.onError(
                PluginResult(
                    TUNIPluginError.MINIAPP_NAVIGATOR_BACK_FAIL.code,
                    TUNIPluginError.MINIAPP_NAVIGATOR_BACK_FAIL.msg
                )
            )
        }
    }

    /**
     * Returns true to tell the caller to stop, after reporting an id error to the callback.
     */
    private fun checkMiniApp(miniApp: MiniApp?, callback: IChannelCallback?): Boolean {
        if (miniApp == null) {
            callback?.onError(
                PluginResult(TUNIPluginError.MINIAPP_ID_ERROR.code, TUNIPluginError.MINIAPP_ID_ERROR.msg)
            )
            return true
        }
        return false
    }

    @JvmStatic
    fun redirectTo(miniAppId: String?, extraId: String?, urlOrigin: String?, callback: IChannelCallback?) {
        val request = NavigationRequest(miniAppId, extraId, urlOrigin, callback)
        val interceptorList = mutableListOf<INavigatorInterceptor>()
        // Unlike navigateTo there is no page-limit step, and FallbackInterceptor comes last.
        interceptorList.add(TabPageInterceptor())
        interceptorList.add(StackInterceptor())
        interceptorList.add(FallbackInterceptor())
        if (DurationUtils.isEnabled()) {
            interceptorList.add(0, MonitorInterceptor())
        }
        val chain = InterceptorChain(interceptorList, request)
        chain.proceed(request)
    }

    /** Closes every page of the mini app and opens the url (a tab page by switchTab). */
    @JvmStatic
    fun reLaunch(miniAppId: String?, extraId: String?, urlOrigin: String?, callback: IChannelCallback?) {
        // The url is decoded once here; switchTab decodes it again for tab urls.
        val url = decodeUrl(urlOrigin)
        val miniApp = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        if (checkMiniApp(miniApp, callback)) {
            return
        }
        if (isTabPage(url, miniApp)) {
            switchTab(miniAppId, extraId, url, callback, false, PageAnimation.reLaunch)
            return
        }
        // Passing false means a missing page only produces the callback error, with no
        // onPageNotFound event.
        if (checkPageFound(miniApp, url, callback, false)) {
            return
        }
        // filterNotNull builds a new list before openPage, so only pages that existed before the
        // relaunch have their activities finished afterwards.
        val open = MiniAppPageStore.getInstance(miniAppId, extraId).pageRecords().filterNotNull()
        // A null page id falls back to an empty string.
        val pageId = miniApp!!.bindProductPageId("reLaunch pageId") ?: ""
        NavigatorHelper.openPage(miniApp, miniAppId, extraId, pageId, url, PageAnimation.reLaunch, "reLaunch")
        open.forEach { it.getActivity()?.finish() }
        miniApp.onRelaunch(pageId, url)
        callback?.onSuccess(PluginResult(0, null))
    }

    @JvmStatic
    fun redirectToTab(miniAppId: String?, extraId: String?, urlOrigin: String?, callback: IChannelCallback?) {
        val request = NavigationRequest(miniAppId, extraId, urlOrigin, callback)
        val interceptorList = mutableListOf<INavigatorInterceptor>()
        interceptorList.add(TabPageInterceptor())
        interceptorList.add(StackInterceptor())
        interceptorList.add(ErrorInterceptor(
            TUNIPluginError.MINIAPP_REDIRECT_TO_TO_CANNOT_OPEN_TAB_URL.code,
            TUNIPluginError.MINIAPP_REDIRECT_TO_TO_CANNOT_OPEN_TAB_URL.msg
        ))
        // TabRedirectInterceptor runs after the cannot-redirect-to-tab error step.
        interceptorList.add(TabRedirectInterceptor())
        if (DurationUtils.isEnabled()) {
            interceptorList.add(0, MonitorInterceptor())
        }
        val chain = InterceptorChain(interceptorList, request)
        chain.proceed(request)
    }

    @JvmStatic
    fun switchTab(
        miniAppId: String?,
        extraId: String?,
        urlOrigin: String?,
        callback: IChannelCallback?,
        isFirstIn: Boolean? = false,
        pageAnim: PageAnimation? = PageAnimation.reLaunch
    ) {
        // The checks run in order: app exists, page exists, tab config is non-empty, and the url
        // is one of the tabs; the first failure reports its own error and returns.
        val url = decodeUrl(urlOrigin)
        val miniApp = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        if (checkMiniApp(miniApp, callback)) {
            return
        }

        if (checkPageFound(miniApp, url, callback, isFirstIn)) {
            return
        }

        if (checkTabConfig(miniApp, callback)) {
            return
        }

        if (checkTabItem(miniApp, url, callback)) return

        val currentActivity = miniApp!!.getCurrentActivity()
        // An existing tab activity's page ids are reused; otherwise fresh ids are bound below.
        var startTabId = findTabPageId(miniAppId, extraId, url)
        val tabList = mutableListOf<String>()
        // tabList stays empty when existing ids are reused. Otherwise the target tab gets
        // startTabId and every other tab gets a new id, so for tabs [a, b, c] and url "b" the list
        // is [new, start, new].
        if (startTabId == null) {
            startTabId = miniApp.bindProductPageId("switchTab startPageId") ?: ""
            val currentPath = getPath(url)
            miniApp.getAppConfig()?.tabBar?.list?.forEach {
                if (it.pagePath.equals(currentPath)) {
                    tabList.add(startTabId)
                } else {
                    tabList.add(miniApp.bindProductPageId("switchTab otherPageId") ?: "")
                }
            }
        }
        NavigatorHelper.openTab(currentActivity!!, miniAppId, extraId, startTabId, tabList, url, pageAnim, true)
        val tabItem =
            miniApp.getAppConfig()?.tabBar?.list?.find { it.pagePath.equals(getPath(url)) }
        // The fallback to 0 applies only when the config or the tab list is null; checkTabItem has
        // already ensured that a matching item exists.
        val tabIndex = miniApp.getAppConfig()?.tabBar?.list?.indexOf(tabItem) ?: 0
        // currentActivity was captured before openTab. onSwitchTab is skipped on first entry and
        // for sub-packages, and also when a tab activity is already showing the same index.
        if (isFirstIn != true) {
            if (currentActivity is GZLTabActivity) {
                if (currentActivity.getCurrentTabIndex() != tabIndex) {
                    if (!miniApp.getAppInfo().isSubPackage) {
                        miniApp.onSwitchTab(startTabId, url)
                    }
                }
            } else {
                if (!miniApp.getAppInfo().isSubPackage) {
                    miniApp.onSwitchTab(startTabId, url)
                }
            }
        }
        callback?.onSuccess(PluginResult(0, null))
    }

    private fun checkTabConfig(miniApp: MiniApp?, callback: IChannelCallback?): Boolean {
        // The check passes only when the app exists and its tab list is non-null and non-empty.
        if (miniApp != null && miniApp.getAppConfig().tabBar.list != null && miniApp.getAppConfig().tabBar.list.size != 0) {
            return false
        }
        callback?.onError(
            PluginResult(
                TUNIPluginError.MINIAPP_HAVE_NO_TAB_CONFIG.code,
                TUNIPluginError.MINIAPP_HAVE_NO_TAB_CONFIG.msg
            )
        )
        return true
    }

    private fun checkTabItem(
        miniApp: MiniApp?,
        url: String?,
        callback: IChannelCallback?
    ): Boolean {
        // Tab items are matched on getPath, so a query string does not prevent a match.
        val pureUrl = getPath(url)
        val tabItem = miniApp?.getAppConfig()?.tabBar?.list?.find {
            it.pagePath.equals(pureUrl)
        }
        if (tabItem == null) {
            callback?.onError(
                PluginResult(
                    TUNIPluginError.MINIAPP_TAB_CONFIG_NOT_FOUND_URL.code,
                    TUNIPluginError.MINIAPP_TAB_CONFIG_NOT_FOUND_URL.msg
                )
            )
            return true
        }
        return false
    }

    fun getPath(url: String?): String? {
        if (url == null) {
            return null
        }
        // A leading slash is handled first, so the query is stripped only from urls without one:
        // "pages/a?x=1" gives "pages/a", while "/pages/a?x=1" gives "pages/a?x=1".
        if (url.startsWith("/")) {
            return url.removeRange(0, 1)
        } else if (url.contains("?")) {
            return url.split("?")[0]
        }
        return url
    }

    fun getQuery(url: String?): String? {
        if (url == null) {
            return null
        }
        // Only the segment after the first "?" is returned, so "a?x=1?y=2" gives "x=1"; a url with
        // no "?" gives null.
        if (url.split("?").size >= 2) {
            return url.split("?")[1]
        }
        return null
    }

    private fun checkPageFound(
        miniApp: MiniApp?,
        url: String?,
        callback: IChannelCallback?,
        isFirstIn: Boolean?
    ): Boolean {
        // Path and query are passed separately so that onPageNotFound can receive the parameters.
        if (!isPageFound(miniApp, getPath(url), getQuery(url), isFirstIn)) {
            callback?.onError(
                PluginResult(
                    TUNIPluginError.MINIAPP_NAVIGATOR_PAGE_NOT_FOUND.code,
                    TUNIPluginError.MINIAPP_NAVIGATOR_PAGE_NOT_FOUND.msg
                )
            )
            return true
        }
        return false
    }

    fun isTabPage(url: String?, miniApp: MiniApp?, ): Boolean {
        // The result only tests whether a match exists, so using findLast instead of find does not
        // change it.
        val tabItem = miniApp?.getAppConfig()?.tabBar?.list?.findLast {
            it.pagePath.equals(getPath(url))
        }
        return tabItem != null
    }

    @JvmStatic
    fun isPageFound(miniApp: MiniApp?, path: String?, params: String?, isFirstIn: Boolean?): Boolean {
        var flag = false
        if (path == null || miniApp == null) {
            return false
        }
        // The page is looked up by the key MiniAppUtils derives from the path, not by the raw
        // path.
        if (miniApp.getAppConfig().pages.containsKey(MiniAppUtils.getPageKey(path))) {
            flag = true
        } else {
            // Only on first entry are the known page keys logged and onPageNotFound raised with
            // true; later misses just return false.
            if (isFirstIn == true) {
                MiniAppLogger.info(
                    "NavigatorDelegate",
                    "NavigatorDelegate.isPageFound false pages=${miniApp.getAppConfig().pages.keys.joinToString()}"
                )
                miniApp.onPageNotFound(path, params, true)
            }
        }
        return flag
    }

    override fun verbose(message: String) {
        logger.verbose(message)
    }

    override fun debug(message: String) {
        logger.debug(message)
    }

    override fun info(message: String) {
        logger.info(message)
    }

    override fun isLoggable(level: LogLevel): Boolean {
        return logger.isLoggable(level)
    }

    override fun error(message: String) {
        logger.error(message)
    }

    override fun warn(message: String) {
        logger.warn(message)
    }

    override fun error(ex: Exception, message: String) {
        logger.error(ex, message)
    }
}
