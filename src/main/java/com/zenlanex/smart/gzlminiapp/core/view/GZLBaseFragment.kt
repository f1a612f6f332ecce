/*
 * Hosts one mini-app page inside an activity: it finds or builds the page's web view, waits until
 * the page's code package can run, starts the app service and then loads the page URL. It also
 * drives the navigation bar, capsule, status bar and page background from the PageViewModel
 * LiveData and from the PageStyle helper. Bridge calls for navigation, titles, colors, menus and
 * red dots arrive through the implemented protocols, and many of them are posted to the main
 * handler. setMiniAppId and setExtraId must come before onCreateView, because that is where
 * miniApp is looked up. The load chain is startPageLoad, createRenderView, pageStartCheck,
 * openPage, onServiceLoaded and then loadUrl; render and draw callbacks then report PageState to
 * the activity's ContainerViewModel.
 */
package com.zenlanex.smart.gzlminiapp.core.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.ICacheFragmentBundle
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage
import com.zenlanex.smart.gzlminiapp.core.api.background.BackgroundProtocol
import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.PluginResult
import com.zenlanex.smart.gzlminiapp.core.api.container.IContainerView
import com.zenlanex.smart.gzlminiapp.core.api.debug.IDebugKitSpec
import com.zenlanex.smart.gzlminiapp.core.api.difflayer.IDiffLayerContainer
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.AnimPropObject
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.NavigationBarProtocol
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.VoidCallBack
import com.zenlanex.smart.gzlminiapp.core.api.navigator.INavigatorSpec
import com.zenlanex.smart.gzlminiapp.core.api.pullrefresh.IUniScrollManagerSpec
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.download.IPackageStateListener
import com.zenlanex.smart.gzlminiapp.core.event.EventDefineOfGZLMiniAppBoardEvent
import com.zenlanex.smart.gzlminiapp.core.event.IThemeChangeEvent
import com.zenlanex.smart.gzlminiapp.core.event.PageDiffLayerEnableEvent
import com.zenlanex.smart.gzlminiapp.core.functional.EventDefineOfGZLInnerFunctionalEvent
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.CustomLongClickView
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLCapsuleView
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLNavigationBar
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContainerViewModel
import unnamed.DebugEnv
import unnamed.DiffLayerManager
import unnamed.DrawableLoader
import unnamed.ExitTracker
import unnamed.FunctionKeyUtils
import unnamed.LeftButtonType
import unnamed.MemoryMonitor
import unnamed.MenuItem
import unnamed.MiniAppCacheManager
import unnamed.NavigatorDelegate
import unnamed.MiniAppUtils
import unnamed.MoreActionDialog
import unnamed.NavigationAnimation
import unnamed.NavigationStyle
import unnamed.PackageDirProvider
import unnamed.PackageDownloader
import unnamed.PackageLoader
import unnamed.PackageType
import unnamed.PageSequence
import unnamed.PageState
import unnamed.PageViewModel
import unnamed.PerformanceTracker
import unnamed.StatusBarUtils
import unnamed.MiniAppStatusBarUtils
import unnamed.ThemeColorUtils
import unnamed.MiniAppTheme
import unnamed.UniAppLog
import unnamed.UiThreadUtil

/**
 * Base for page fragments; subclasses provide the title, theme and pre-render hooks declared
 * abstract below, and call startPageLoad to begin rendering.
 */
abstract class GZLBaseFragment : Fragment(),
    IWebViewPage.OnPageLoadListener,
    IUniScrollManagerSpec, IDebugKitSpec, NavigationBarProtocol,
    BackgroundProtocol, INavigatorSpec, IContainerView,
    ICacheFragmentBundle, IDiffLayerContainer {

    private var capsuleView: GZLCapsuleView? = null

    /**
     * Becomes true once setNavigationBarTitle has run and never goes back to false here;
     * isTitleSet exposes it.
     */
    private var titleSet: Boolean = false

    private var navigationBar: GZLNavigationBar? = null

    private var backgroundLayout: FrameLayout? = null

    private var swipeLayout: SwipeToLoadLayout? = null

    private var loadingBar: ProgressBar? = null

    private var statusText: TextView? = null

    private var longClickView: CustomLongClickView? = null

    private var errorView: View? = null

    private var hintView: View? = null

    private var overlayView: View? = null

    private var coverImage: SimpleDraweeView? = null

    private var loadingAnimation: LottieAnimationView? = null

    private var backgroundImage: SimpleDraweeView? = null

    private var statusBarContainer: FrameLayout? = null

    /**
     * Passed to IWebViewPage.loadPage in createRenderView; subclasses change it through
     * setPageDrawEnabled.
     */
    private var pageDrawEnabled = false

    /**
     * Read from the "switchTab" argument in onCreate.
     */
    private var switchTabFlag = false

    /**
     * Snapshot of the PageSequence counter taken in onCreate and passed to every
     * PerformanceTracker upload from this page.
     */
    private var mode: Int = 0

    /**
     * Set by setNavigationBarColor; when present it takes precedence over the page config's text
     * color in updateStatusBar.
     */
    private var navTextColor: String? = null

    private var navBackgroundColor: String? = null

    /**
     * Assigned in onCreateView from MiniAppManager using miniAppId and extraId, which replaces any
     * value given earlier through setMiniApp.
     */
    private var miniApp: MiniApp? = null

    private var miniAppId: String? = null

    private var extraId: String? = null

    /**
     * Set at the start of createRenderView and cleared in onDestroy; observeLoadStatus checks it
     * so the page is not rendered twice, and onDestroy only removes the web view wrapper when it
     * is set.
     */
    private var renderStarted: Boolean = false

    /**
     * Changed only through setPageLoaded; the shown methods do not set it themselves.
     */
    private var pageLoaded: Boolean = false

    /**
     * Page wrapper that owns the WebView; it comes from the app cache or from
     * MiniApp.getWebViewPage and is dropped in onDestroy.
     */
    private var webPage: IWebViewPage? = null

    private var stubView: View? = null

    /**
     * Cleared in onDestroyView, so any views kept here live only as long as the fragment's view.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var logTag = "GZLBaseFragment"

    /**
     * Main-looper handler that bridge methods post UI work to; onDestroy removes all of its
     * pending callbacks and messages.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Page-level style state manager.
     */
    private var pageStyle: PageStyle = PageStyle()

    /**
     * Fragment-scoped view model that holds the current page id, path, config, title, colors, menu
     * visibility and left-button type; most observers in observeViewModel read from it.
     */
    val pageViewModel: PageViewModel by viewModels()

    /**
     * Evaluated once, on first access in onCreateView, so it needs miniAppId already set and does
     * not follow later theme changes.
     */
    private val isDarkTheme: Boolean by lazy {
        MiniAppTheme.getTheme(miniAppId).isDark()
    }

    /**
     * Attaches the page's diff-layer page to this fragment's lifecycle. The page id, app id and
     * extra id come from the view model or fields first and fall back to the arguments when empty.
     * When no container exists for the app and extra id, one is created from miniApp if miniApp is
     * known. An existing page is reused before a new one is created; if neither works, only a
     * debug line is logged.
     */
    private fun bindDiffLayerPage() {
        var pageId = pageViewModel.getCurrentPageId()
        if (TextUtils.isEmpty(pageId)) {
            pageId = arguments?.getString("pageId")
        }
        var appId = miniAppId
        if (TextUtils.isEmpty(appId)) {
            appId = arguments?.getString("miniAppId")
        }
        var extra = extraId
        if (TextUtils.isEmpty(extra)) {
            extra = arguments?.getString("extraId")
        }
        val manager = DiffLayerManager.getInstance()
        var container = manager.findDiffLayer(appId, extra)
        if (container == null && miniApp != null) {
            container = manager.createContainer(miniApp!!)
        }
        // createPage runs only when findPage returned null, and then the pageId must be non-null.
        val page = container?.findPage(pageId) ?: container?.createPage(pageId!!)
        if (page != null) {
            // The page receives this fragment's lifecycle events from here on.
            lifecycle.addObserver(page)
        } else {
            UniAppLog.debug(getLogTag(), "Attempt to actively create the DiffLayerPage($pageId) and failed")
        }
    }

    /**
     * Puts the page's web view into the swipe layout, either by reusing a cached view or by
     * building a new wrapper around the web view, and then starts the app service. When the page
     * package is not ready, running the app service waits for the package download; the load then
     * continues in pageStartCheck.
     */
    private fun createRenderView() {
        ExitTracker.onRenderStart(miniAppId)
        // Set before the webPage check, so a second call only records the render start and then
        // returns.
        renderStarted = true
        if (webPage != null) return
        val cacheMiniApp =
            MiniAppCacheManager.instance.findCachedApp(miniAppId, extraId)
        val pageId = pageViewModel.getCurrentPageId()
        var view: View? =
            if (pageId != null && cacheMiniApp != null) cacheMiniApp.getCachedView(pageId) else null

        // Cached path: the view and its web view page were kept by MiniAppCacheManager under the
        // current page id.
        if (view != null) {
            // Subclass hook that runs before the cached view is reused.
            prepareRenderView()
            webPage =
                if (pageId != null && cacheMiniApp != null) cacheMiniApp.getCachedWebViewPage(pageId) else null
            if (webPage == null) {
                UniAppLog.error("launch step", "webViewPage == null cache miniapp--- 1")
                // Without a cached web view page nothing is attached and the swipe layout stays
                // empty.
                return
            }
            webPage?.setOnPageLoadListener(this)
            // A view may have only one parent, so it is removed from its old parent first; when it
            // has no parent the cast throws and the catch swallows it.
            try {
                (view.parent as ViewGroup).removeView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            var path = pageViewModel.getCurrentPagePath()

            // Falls back to the entry page when the function page path can't be used
            fun navigateToPageStart() {
                miniApp?.onPageNotFound(
                    NavigatorDelegate.getPath(path),
                    NavigatorDelegate.getQuery(path),
                    miniApp?.getCurrentPath() == path
                )
                path = miniApp?.getAppConfig()?.entryPagePath
            }

            // Function-page paths are rewritten through the function app's public pages and pages
            // maps; an unresolved path or a missing function key sends the page to the entry page
            // instead.
            if (FunctionKeyUtils.isFunctionPath(path)) {
                if (!getFunctionKey().isNullOrEmpty()) {
                    path = path?.let {
                        FunctionKeyUtils.resolvePath(
                            it,
                            miniApp?.getFunctionApps()?.get(getFunctionKey())?.functionConfig?.publicPages,
                            miniApp?.getFunctionApps()?.get(getFunctionKey())?.functionConfig?.pages
                        )
                    }
                    if (path.isNullOrEmpty()) {
                        UniAppLog.error(
                            "launch step",
                            "Path is not valid: ${miniApp?.getFunctionApps()?.get(getFunctionKey())?.functionConfig?.publicPages?.keys?.joinToString()}"
                        )
                        navigateToPageStart()
                    }
                } else {
                    UniAppLog.error("launch step", "Path is not valid: empty functionKey")
                    navigateToPageStart()
                }
            }
            // Fresh wrapper for the web view; onDestroy later removes the web view's parent from
            // the swipe layout, and that parent is this wrapper.
            val frameLayout = FrameLayout(requireContext().applicationContext)
            // Package info comes from the function app for function paths and from the main app
            // otherwise; the path here may already be the entry page.
            val miniAppInfo =
                if (FunctionKeyUtils.isFunctionPath(path)) {
                    miniApp?.findFunctionApp(FunctionKeyUtils.extractFunctionKey(path))?.miniFunctionInfo
                } else {
                    miniApp?.getAppInfo()
                }
            UniAppLog.info(
                "GZL_PRELOAD",
                "GZLBaseFragment.createRenderView pageId ${pageViewModel.getCurrentPageId()}  ${MiniAppUtils.getCacheKey(miniAppInfo, PackageLoader.DEFAULT)}"
            )
            // Passing true to getWebViewPage here; a null result aborts before anything is
            // attached.
            webPage =
                miniApp?.getWebViewPage(pageViewModel.getCurrentPageId(), true)

            if (webPage == null) {
                UniAppLog.error("launch step", "webViewPage == null --- 2")
                return
            }
            ExitTracker.trackStepWithExtra(
                "start_view_env", miniApp, mutableMapOf(
                    "isPreload" to webPage?.isPreloaded(),
                    "route" to path
                )
            )
            webPage?.setOnPageLoadListener(this)
            val webView = webPage?.webView
            // Transparent so that the background layout and image drawn by PageStyle show through.
            webPage?.webView?.setBackgroundColor(Color.TRANSPARENT)
            webView?.let {
                val parent = it.parent
                // A reused web view may still sit inside an old wrapper: the old wrapper is
                // removed from its own parent and the web view is removed from the wrapper, in
                // that order, before it joins the new frame.
                if (parent != null) {
                    (parent.parent as? ViewGroup)?.removeView(parent as? ViewGroup)
                    (parent as? ViewGroup)?.removeView(it)
                }
                frameLayout.addView(
                    it, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            UniAppLog.info("StartStepTrack--", "GZLBaseFragment.loadRenderView")
            // The page starts loading before its app service runs; the URL itself is loaded later
            // in onServiceLoaded.
            webPage?.loadPage(miniApp, pageViewModel.getCurrentPageId(), path, pageDrawEnabled)
            // Four routes to executeAppService. A ready package runs at once. A null URL, the
            // full-package marker string, or downloader state 2 also run at once. States 0 and -1
            // wait in a coroutine through awaitPackage. Any other state starts a download whose
            // listener runs the service only on state 2.
            if (PackageLoader.isPackageReady(miniAppInfo, path)) {
                PackageLoader.executeAppService(
                    miniApp,
                    path
                ) {
                    pageStartCheck(this, path, it)
                }
            } else {
                val packageUrl = PackageLoader.getPackageUrl(miniAppInfo, path)
                if (packageUrl == null || TextUtils.equals(
                        packageUrl,
                        "MINI_FULL_PACKAGE_DOWNLOAD_URL"
                    ) || PackageDownloader.getState(packageUrl) == 2
                ) {
                    PackageLoader.executeAppService(
                        miniApp,
                        path
                    ) {
                        pageStartCheck(this, path, it)
                    }
                } else {
                    when (PackageDownloader.getState(packageUrl)) {
                        0, -1 -> {
                            // Bound to the fragment's lifecycleScope, so the wait is cancelled
                            // with the fragment; the app service runs only when awaitPackage
                            // returns PACKAGE_READY.
                            lifecycleScope.launch {
                                val state = withContext(Dispatchers.IO) {
                                    awaitPackage(miniAppInfo, path)
                                }
                                if (state == PACKAGE_READY) {
                                    PackageLoader.executeAppService(
                                        miniApp,
                                        path
                                    ) {
                                        pageStartCheck(this@GZLBaseFragment, path, it)
                                    }
                                }
                            }
                        }

                        else -> {
                            PackageDownloader.download(
                                packageUrl,
                                object : IPackageStateListener {
                                    override fun onStateChanged(packageState: Int) {
                                        if (packageState == 2) {
                                            PackageLoader.executeAppService(
                                                miniApp,
                                                path
                                            ) {
                                                pageStartCheck(this@GZLBaseFragment, path, it)
                                            }
                                        } else {
                                            // Any state other than 2 passed to this listener is
                                            // only logged, so the page is not opened.
                                            UniAppLog.error("StartStepTrack--", "download package fail: ")
                                        }
                                    }
                                })
                        }
                    }
                }
            }
            view = frameLayout
        }
        // The swipe layout becomes the parent of the content and uses it as its pull-down target.
        swipeLayout?.addView(view)
        swipeLayout?.setTargetView(view)

        // Applies the current page config right away, because PageStyle styles webPage's web view
        // and webPage has only now been set.
        pageViewModel.getPageConfig().value?.let { pageStyle.updateFromConfig(it) }

        // For pages with pull-down refresh, a touch at scrollY 0 nudges the page to scrollY 3. A
        // move then enables refresh only at scrollY 0 or 3; for example, after scrolling to 200 a
        // move disables it. The listener returns false, so the web view still handles every touch.
        webPage?.webView?.setOnTouchListener { _, event ->
            pageViewModel.getPageConfig().value?.let {
                if (it.isEnablePullDownRefresh) {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (webPage?.webView?.scrollY == 0) {
                                webPage?.webView?.scrollTo(0, 3)
                            }
                        }

                        MotionEvent.ACTION_MOVE -> {
                            swipeLayout?.setRefreshEnabled(
                                webPage?.webView?.scrollY == 0 ||
                                        webPage?.webView?.scrollY == 3
                            )
                        }
                    }
                }
            }
            false
        }

        // Runs after the view is attached so that the diff-layer page can follow this fragment's
        // lifecycle.
        bindDiffLayerPage()

        // The activity's loading view is hidden once the render view is in place, if it is still
        // showing.
        val currentActivity = activity
        if (currentActivity is GZLBaseActivity) {
            if (currentActivity.isLoadingVisible()) {
                currentActivity.hideLoading()
            }
        }
    }

    /**
     * Downloads the package of the page and resumes with its final state.
     */
    private suspend fun awaitPackage(info: MiniAppInfo?, path: String?): Int =
        suspendCoroutine { continuation ->
            val packageUrl = PackageLoader.getPackageUrl(info, path)
            if (packageUrl == null) {
                continuation.resume(-1)
                return@suspendCoroutine
            }
            PackageDownloader.download(packageUrl, object : IPackageStateListener {
                override fun onStateChanged(packageState: Int) {
                    continuation.resume(if (packageState == 2) PACKAGE_READY else packageState)
                }
            })
        }

    /**
     * Null unless the current page path is a function path; the key is extracted from that path.
     */
    private fun getFunctionKey(): String? {
        val path = pageViewModel.getCurrentPagePath()
        return if (FunctionKeyUtils.isFunctionPath(path)) FunctionKeyUtils.extractFunctionKey(path) else null
    }

    /**
     * Continues the load chain only when the check result is a success; a null result or a failure
     * is logged and the page is not opened.
     */
    private fun pageStartCheck(
        fragment: GZLBaseFragment,
        path: String?,
        checkResult: GZLCheckResult<*>?
    ) {
        if (checkResult?.isSuccess == true) {
            fragment.openPage(path)
        } else {
            UniAppLog.error(
                "StartStepTrack--",
                "executeAppServiceJs fail: ${checkResult?.errorMessage}"
            )
        }
    }

    /**
     * 首次绘制完成
     */
    open fun onPageDrawFinished(first: Long) {
        UniAppLog.debug(getLogTag(), "onPageDrawFinished path: ${miniApp?.getCurrentPath()}")
        ExitTracker.onPageDrawn(miniApp)

        if (!TextUtils.isEmpty(miniApp?.getCurrentPath()) && pageViewModel.getCurrentPagePath()
                ?.contains(miniApp?.getCurrentPath()!!) == true
        ) {
            PerformanceTracker.getInstance()
                .markPageDrawn(miniAppId, System.currentTimeMillis())
        }

        PerformanceTracker.getInstance().putDrawTime("$miniAppId${pageViewModel.getCurrentPagePath()}", first)
        PerformanceTracker.getInstance()
            .upload(requireContext(), miniAppId, pageViewModel.getCurrentPagePath() ?: "", mode)

        activityViewModels<ContainerViewModel>().value.getPageState().value = PageState.PAGE_DRAW_FINISH
    }

    /**
     * onShow and onHide only toggle page visibility in the view model.
     */
    override fun onShow() {
        pageViewModel.setPageVisible(true)
    }

    override fun onHide() {
        pageViewModel.setPageVisible(false)
    }

    /**
     * In full-screen mode the status bar style follows the navigation text color: text that is not
     * dark passes true to setLightStatusBar. Otherwise it follows the app theme. The status bar
     * color is applied to statusBarContainer for the app's dark mode in both cases.
     */
    private fun updateStatusBar() {
        val darkStatusBar = if (isFullScreen()) {
            !ThemeColorUtils.isDarkColor(
                navTextColor ?: pageViewModel.getPageConfig().value
                    ?.getNavigatorBarTextColor(miniApp?.isDarkMode())
            )
        } else {
            MiniAppTheme.getTheme(miniAppId).isDark()
        }
        MiniAppStatusBarUtils.setLightStatusBar(activity, darkStatusBar)
        MiniAppStatusBarUtils.applyStatusBarColor(activity, statusBarContainer, miniApp?.isDarkMode())
    }

    override fun onEnterBackground() {

    }

    /**
     * Called from onCreateView and onResume, so a GZLBaseActivity is bound to the page that was
     * created or resumed most recently.
     */
    private fun attachToActivity() {
        val currentActivity = activity
        if (currentActivity is GZLBaseActivity) {
            currentActivity.bindFragment(this)
        }
    }

    /**
     * An empty or null key on the fragment never matches, even when the other key is also null.
     */
    private fun isSameFunctionKey(fragment: GZLBaseFragment, functionKey: String?): Boolean {
        return !fragment.getFunctionKey().isNullOrEmpty() && fragment.getFunctionKey() == functionKey
    }

    /**
     * Only events for this page's id change the diff-layer state; other pages' events are dropped.
     */
    private fun observeDiffLayerEnable() {
        ThingLiveBus.of(PageDiffLayerEnableEvent::class.java)
            .diffLayerEnable()
            .observe(this) { data ->
                data?.takeIf { getPageId() == it.pageId }?.run {
                    diffEnable?.let { setDiffLayerEnabled(it) }
                }
            }
    }

    /**
     * Function pages only: i18n success adds 1 and package success adds 2, so 3 means both
     * arrived. For example, i18n success makes 1, package success makes 3 and rendering starts if
     * it has not started. Any failure resets the value to 0 and shows the error page.
     */
    private fun observeLoadStatus() {
        if (!FunctionKeyUtils.isFunctionPath(pageViewModel.getCurrentPagePath())) {
            return
        }
        val mediatorLiveData = MediatorLiveData<Int>()
        mediatorLiveData.addSource(
            ThingLiveBus.of(EventDefineOfGZLInnerFunctionalEvent::class.java).i18nResult()
        ) {
            if (isSameFunctionKey(this, it.data?.functionKey)) {
                UniAppLog.info(getLogTag(), "${getFunctionKey()} i18n status ${it.isSuccess}")
                if (it.isSuccess) {
                    val value = mediatorLiveData.value
                    mediatorLiveData.value = value?.plus(1) ?: 1
                } else {
                    mediatorLiveData.value = 0
                }
            }
        }
        mediatorLiveData.addSource(
            ThingLiveBus.of(EventDefineOfGZLInnerFunctionalEvent::class.java).packageResult()
        ) {
            if (isSameFunctionKey(this, it.data?.functionKey)) {
                UniAppLog.info(
                    getLogTag(),
                    "${getFunctionKey()} package status ${
                        it.isSuccess
                    }"
                )

                if (it.isSuccess) {
                    val value = mediatorLiveData.value
                    mediatorLiveData.value = value?.plus(2) ?: 2
                } else {
                    mediatorLiveData.value = 0
                }
            }
        }
        // Observed with viewLifecycleOwner, so this must run after onCreateView; values other than
        // 0 and 3 do nothing.
        mediatorLiveData.observe(viewLifecycleOwner) {
            UniAppLog.info(
                getLogTag(),
                "${getFunctionKey()} package status ${it}"
            )
            when (it) {
                0 -> {
                    showErrorPage(
                        true,
                        resources.getString(R.string.m0),
                        resources.getString(R.string.l0),
                        resources.getString(R.string.k0),
                        null
                    )
                }

                3 -> {
                    if (!isRenderStarted()) {
                        createRenderView()
                    }
                }
            }

        }
    }

    /**
     * 判断是否全屏模式
     */
    fun isFullScreen(): Boolean {
        return "full" == getNavigationMode()
    }

    fun isTitleSet(): Boolean {
        return titleSet
    }

    /**
     * Opens the more-actions dialog; it returns silently when the fragment has no activity or no
     * mini app.
     */
    private fun onMoreButtonClick(fragment: GZLBaseFragment, v: View?) {
        val host = fragment.activity ?: return
        val app = fragment.miniApp ?: return
        MoreActionDialog(host, app, null).show()
    }

    /**
     * Shows app info, including the web view's user agent, and always consumes the long click.
     */
    private fun onMoreButtonLongClick(fragment: GZLBaseFragment, view: View?): Boolean {
        fragment.activity?.let {
            MiniAppUtils.showAppInfo(it, fragment.miniApp, fragment.webPage?.webView?.settings?.userAgentString)
        }
        return true
    }

    /**
     * Shows the capsule's red dot when the red-dot manager counts more than zero for this page
     * path; with no manager the count is 0 and the dot is hidden.
     */
    private fun refreshRedBot() {
        val path = pageViewModel.getCurrentPagePath()
        if (!path.isNullOrEmpty()) {
            val count =
                miniApp?.getRedBotManager()?.getRedBotCount(pageViewModel.getCurrentPagePath()!!)
                    ?: 0
            val hasCount = count > 0
            getCapsuleView()?.changeRedBotVisibility(
                hasCount
            )
        }
    }

    /**
     * 根据版本类型和预览状态更新状态文本
     */
    @SuppressLint("all")
    private fun updateStatusText() {
        val isVersionTest = MiniAppUtils.isTestVersion(miniApp?.getAppInfo())
        val isPreviewStatus =
            DebugEnv.parse(miniApp?.getBundleData()) == DebugEnv.Mode.PREVIEW
        val isGrayVersion =
            miniApp?.getAppInfo()?.versionType == 1
        val isExperiencedVersion =
            miniApp?.getAppInfo()?.versionType == 2
        when {
            isPreviewStatus && (isVersionTest || isGrayVersion || isExperiencedVersion) -> {
                statusText?.text = resources.getText(R.string.W)
                statusText?.visibility = View.VISIBLE
            }

            isExperiencedVersion -> {
                statusText?.text = resources.getText(R.string.Y)
                statusText?.visibility = View.VISIBLE
            }

            isVersionTest -> {
                statusText?.text = resources.getText(R.string.V)
                statusText?.visibility = View.VISIBLE
            }

            isPreviewStatus -> {
                statusText?.text = resources.getText(R.string.X)
                statusText?.visibility = View.VISIBLE
            }

            isGrayVersion -> {
                statusText?.text = resources.getText(R.string.U)
                statusText?.visibility = View.VISIBLE
            }

            else -> {
                statusText?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置下拉刷新布局
     */
    private fun setupRefreshLayout() {
        swipeLayout?.setRefreshEnabled(false)
        swipeLayout?.setRefreshCompleteDelayDuration(1000)
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setOnRefreshListener { refreshPage(this) }
        swipeLayout?.setLoadMoreEnabled(false)
        swipeLayout?.setLoadingMore(false)
    }

    /**
     * 下拉刷新页面
     */
    private fun refreshPage(fragment: GZLBaseFragment) {
        fragment.miniApp?.onPullDown(fragment.pageViewModel.getCurrentPageId())
    }

    /**
     * 打开页面
     */
    private fun openPage(path: String?) {
        miniApp?.updatePagePath(pageViewModel.getCurrentPagePath(), true)
        if (miniApp?.getAppInfo()?.isSubPackage == true) {
            if (activity is GZLTabActivity) {
                miniApp?.onViewReady(getPageId())
            } else if (activity is GZLBaseActivity) {
                (activity as GZLBaseActivity).onPageReady()
            }
        }
        miniApp?.addServiceLoadedListener {
            onServiceLoaded(path, this)
        }
    }

    /**
     * A function page waits for its function logic to load before loadUrl, while other pages load
     * at once. The service-loaded time is marked only when this page's path contains the app's
     * current path.
     */
    private fun onServiceLoaded(s: String?, fragment: GZLBaseFragment) {
        UniAppLog.info("launch step", "start loadUrl AfterServiceLoaded")
        if (FunctionKeyUtils.isFunctionPath(s)) {
            fragment.miniApp?.addFunctionLogicListener {
                onFunctionLogicLoaded(fragment)
            }
        } else {
            UniAppLog.info("onFunctionLogicJSLoaded", "not function page")
            fragment.webPage?.loadUrl()
        }
        if (!TextUtils.isEmpty(fragment.miniApp?.getCurrentPath()) && fragment.pageViewModel.getCurrentPagePath()
                ?.contains(fragment.miniApp?.getCurrentPath()!!) == true
        ) {
            PerformanceTracker.getInstance()
                .markServiceLoaded(fragment.miniAppId, System.currentTimeMillis())
        }
    }

    private fun onFunctionLogicLoaded(fragment: GZLBaseFragment) {
        UniAppLog.info("onFunctionLogicJSLoaded", "onFunctionLogicJSLoaded success")
        fragment.webPage?.loadUrl()
    }

    /**
     * 更新返回按钮的显示状态
     * 根据页面类型和堆栈状态决定是否显示返回/首页按钮
     */
    open fun updateBackButton() {
        val cacheMiniApp = MiniAppCacheManager.instance.findCachedApp(miniAppId, extraId)
        if (cacheMiniApp?.getCachedPage(
                pageViewModel.getCurrentPageId() ?: ""
            ) != null
        ) {
            // Cached pages keep whatever left-button type they already had.
            return
        }
        pageViewModel.setLeftButtonType(LeftButtonType.NULL)
        if (TextUtils.equals(miniApp?.getBundleData()?.getString("navigateDirection"), "right")) {
            pageViewModel.setLeftButtonType(LeftButtonType.BACK)
            return
        }
        if (activity is GZLTabActivity) {
            pageViewModel.setLeftButtonType(LeftButtonType.NULL)
            return
        }
        val miniAppStack = miniApp?.getPageStack()
        val cachedMiniApp =
            MiniAppCacheManager.instance.findCachedApp(miniAppId, extraId)
        val pageId = getPageId()
        if (miniAppStack?.isFirstActivity(activity) != true && (pageId == null || cachedMiniApp?.isRootPage(pageId) != true)) {
            pageViewModel.setLeftButtonType(LeftButtonType.BACK)
            return
        }
        val entryPagePath = miniApp?.getAppConfig()?.entryPagePath
        if (entryPagePath != null && entryPagePath == MiniAppUtils.getPageKey(pageViewModel.getCurrentPagePath())) {
            pageViewModel.setLeftButtonType(LeftButtonType.NULL)
            return
        }

        pageViewModel.setLeftButtonType(LeftButtonType.HOME)
    }

    /**
     * 设置导航按钮
     */
    open fun setupNavigationButtons() {
        navigationBar?.visibility = View.VISIBLE
        if (miniApp?.getAppConfig()?.menuStyle == 0) {
            navigationBar?.bindCapsuleView(getCapsuleView()!!)
        } else {
            DrawableLoader.getDrawable(requireContext(), R.drawable.ic_gzl_more)?.let { drawable ->
                longClickView?.setImageDrawable(drawable)
            }
            longClickView?.setOnClickListener { onMoreButtonClick(this, it) }
            longClickView?.setOnLongClickListener { onMoreButtonLongClick(this, it) }
        }
    }

    /**
     * applyPageStyle reads miniApp, which onCreateView assigns later, so here it sees only a value
     * given through setMiniApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UniAppLog.info("launch step", "GZLBaseFragment.onCreate")
        bindActivityState()
        applyPageStyle()
        // On a theme change the web page is told first, and then the page style, the subclass
        // theme and the title style are refreshed without changing the title text.
        ThingLiveBus.of(IThemeChangeEvent::class.java).themeChanged()
            .observe(this) { data ->
                getWebPage()?.onThemeChanged(data.isDark)
                applyPageStyle()
                refreshThemeStyle()
                updateTitleStyle(false)
            }

        miniApp?.setHidden(false)
        mode = PageSequence.getCounter().get()
        switchTabFlag = arguments?.getBoolean("switchTab") ?: false
    }

    /**
     * Binds every view field from the layout before anything that reads them; the mini app is then
     * resolved from miniAppId and extraId.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.H, container, false)
        statusBarContainer = view.findViewById(R.id.V)
        navigationBar = view.findViewById(R.id.j0)
        backgroundLayout = view.findViewById(R.id.f2)
        swipeLayout = view.findViewById(R.id.L1)
        loadingBar = view.findViewById(R.id.F1)
        setCapsuleView(view.findViewById(R.id.K))
        longClickView = view.findViewById(R.id.a0)
        statusText = view.findViewById(R.id.O1)
        errorView = view.findViewById(R.id.a1)
        hintView = view.findViewById(R.id.b1)
        overlayView = view.findViewById(R.id.K1)
        coverImage = view.findViewById(R.id.o0)
        loadingAnimation = view.findViewById(R.id.Z)

        backgroundImage = view.findViewById(R.id.i0)
        miniApp = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        // A dark theme gets anim_loading and a light theme gets anim_loading_dark.
        loadingBar?.indeterminateDrawable = if (isDarkTheme) {
            resources.getDrawable(R.drawable.anim_loading)
        } else {
            resources.getDrawable(R.drawable.anim_loading_dark)
        }
        // Only non-full-screen pages move the capsule and navigation bar down through
        // changeTopMargin.
        val shouldChangeTopMargin = !isFullScreen()
        if (shouldChangeTopMargin) {
            getCapsuleView()?.changeTopMargin()
            navigationBar?.changeTopMargin()
        }

        attachToActivity()

        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroy() {
        webPage?.webView?.setOnTouchListener(null)
        webPage?.setOnPageLoadListener(null)
        webPage?.dispatch(10, null)
        if (renderStarted) {
            swipeLayout?.setTargetView(null)
            swipeLayout?.removeView(webPage?.webView?.parent as? ViewGroup)
            renderStarted = false
        }
        mainHandler.removeCallbacksAndMessages(null)
        webPage = null
        PerformanceTracker.getInstance().setStartTime(miniAppId, 0L)
        PerformanceTracker.getInstance().setEndTime(miniAppId, 0L)
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view cache together with the fragment's view.
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
        navigationBar?.onPageDetach()
    }

    /**
     * Reports memory only for the app's current activity, and only when MemoryMonitor returns a
     * value other than -1.0.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (activity != null && activity == miniApp?.getCurrentActivity() && MemoryMonitor.getUsedMemory() != -1.0) {
            ExitTracker.reportLowMemory(
                miniAppId,
                MemoryMonitor.getUsedMemory(),
                pageViewModel.getCurrentPagePath()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        miniApp?.setHidden(false)
        attachToActivity()
        miniApp?.notifyServiceEvent("onPageShow", pageViewModel.getCurrentPageId())
        // The diff-layer page also observes the activity's lifecycle, in addition to the
        // fragment's lifecycle set in bindDiffLayerPage.
        DiffLayerManager.getInstance().findDiffLayer(miniAppId, extraId)
            ?.findPage(pageViewModel.getCurrentPageId())?.let { page ->
                (activity as FragmentActivity).lifecycle.addObserver(page)
            }
        // The status bar update is delayed 100 ms; the delayed post is cleared in onDestroy if it
        // is still pending.
        mainHandler.postDelayed({
            if (activity is GZLBaseActivity) {
                updateStatusBar()
            }
        }, 100L)
        refreshRedBot()
        PerformanceTracker.getInstance()
            .upload(requireContext(), miniAppId, pageViewModel.getCurrentPagePath() ?: "", mode)
    }


    /**
     * Sets up refresh, status text and back button, sends the page-ready signal for non-subpackage
     * apps, and then registers the observers; several of them use viewLifecycleOwner and so need
     * to run from here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshLayout()
        updateStatusText()
        updateBackButton()
        if (activity is GZLBaseActivity && miniApp?.getAppInfo()?.isSubPackage == false) {
            (activity as GZLBaseActivity).onPageReady()
        }
        observeLoadStatus()
        ThingLiveBus.of(EventDefineOfGZLMiniAppBoardEvent::class.java).redBotChanged()
            .observe(this) {
                refreshRedBot()
            }
        observeDiffLayerEnable()
        observeViewModel()
    }

    override fun showMenuButton() {
        pageViewModel.setMenuVisibility(View.VISIBLE)
    }

    /**
     * Non-function pages render at once, as do function paths whose key is null or empty. A known
     * key with no function app shows the error page. A present function app renders only when
     * existStatus is true; otherwise rendering waits for observeLoadStatus to reach 3.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected open fun startPageLoad() {
        if (!FunctionKeyUtils.isFunctionPath(pageViewModel.getCurrentPagePath())) {
            createRenderView()
        } else {
            FunctionKeyUtils.extractFunctionKey(pageViewModel.getCurrentPagePath())
                ?.takeIf { it.isNotEmpty() }?.apply {

                    // 检查功能包是否存在
                    val functionInfo = miniApp?.getFunctionApps()?.get(this.toString())
                    if (functionInfo == null) {
                        showErrorPage(
                            true,
                            resources.getString(R.string.m0),
                            resources.getString(R.string.l0),
                            resources.getString(R.string.k0),
                            null
                        )
                        return
                    }

                    if (functionInfo.existStatus) {
                        createRenderView()
                    }
                } ?: createRenderView()
        }
    }

    /**
     * Sets the container state to PAGE_FAILURE and fills the error view. isError picks the
     * exception image over the empty image, null texts become empty, and an empty button text
     * hides the button.
     */
    fun showErrorPage(
        isError: Boolean,
        title: String?,
        detail: String?,
        btnText: String?,
        listener: View.OnClickListener?
    ) {
        activityViewModels<ContainerViewModel>().value.getPageState().value = PageState.PAGE_FAILURE
        errorView?.visibility = View.VISIBLE
        errorView?.findViewById<ImageView>(R.id.T0)?.apply {
            if (isError) this.setImageResource(R.drawable.gzl_exception)
            else this.setImageResource(R.drawable.gzl_empty)
        }
        errorView?.findViewById<TextView>(R.id.U0)?.text = title ?: ""
        errorView?.findViewById<TextView>(R.id.S0)?.text = detail ?: ""
        errorView?.findViewById<TextView>(R.id.R0)
            ?.apply {
                if (TextUtils.isEmpty(btnText)) visibility =
                    View.GONE
                else {
                    visibility = View.VISIBLE
                    this.text = btnText
                    this.setOnClickListener(listener)
                }
            }
    }

    /**
     * Binds view-model LiveData to the views for as long as the fragment's view exists; subclasses
     * can override to add their own bindings.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun observeViewModel() {
        pageViewModel.getDarkMode().observe(
            viewLifecycleOwner
        ) { isDarkMode ->
            getPageStyle().setDarkMode(isDarkMode)
        }
        pageViewModel.getPageConfig().observe(
            viewLifecycleOwner
        ) {
            // Each new page config updates pull-down refresh, the background, the title and the
            // navigation bar colors.
            getSwipeLayout()?.setRefreshEnabled(it.isEnablePullDownRefresh)
            getPageStyle().updateFromConfig(it)
            getNavigationBar()?.setNavigationBarTitle(it.getNavigationBarTitleText(getMiniApp()), null)
            getNavigationBar()?.setNavigationBarColorAnim(
                it.getNavigatorBarTextColor(getMiniApp()?.isDarkMode()),
                it.getNavigationBarBackgroundColor(getMiniApp()?.isDarkMode()),
                null,
                null,
                null
            )
            // In MIXED style with no left image, the brand icon and program name are shown when
            // brand info exists. That path returns early, so the hide-button checks below are
            // skipped.
            if (NavigationStyle.MIXED == it.navigationStyleValue) {
                if (it.navigationBarLeftImage.isNullOrEmpty()) {
                    if (!getMiniApp()?.getAppInfo()?.brandInfo
                            .isNullOrEmpty()
                    ) {
                        getNavigationBar()?.setLeftImage(getMiniApp()?.getIconUrl())
                        getNavigationBar()?.setNavigationBarTitle(
                            getMiniApp()?.getAppInfo()?.miniProgramName,
                            null
                        )
                    }
                    return@observe
                }
                // The left image is a file inside the unpacked package directory: the function
                // package for function pages, the main app package otherwise.
                val path =
                    if (!getFunctionKey().isNullOrEmpty()) {
                        val app = getMiniApp() ?: return@observe
                        val functionInfo =
                            app.findFunctionApp(getFunctionKey()!!)?.miniFunctionInfo ?: return@observe
                        PackageDirProvider.getInstance()
                            .getPackageDir(
                                PackageType.FUNCTIONAL,
                                functionInfo,
                                functionInfo.functionalInfoVO.randomNumber
                            )
                    } else {
                        val info = getMiniApp()?.getAppInfo() ?: return@observe
                        PackageDirProvider.getInstance()
                            .getPackageDir(
                                PackageType.MINIAPP,
                                info,
                                getMiniApp()?.getAppInfo()
                                    ?.checkInfoVO?.randomNumber
                            )
                    }
                getNavigationBar()?.setLeftImage(
                    Uri.fromFile(File(path, it.navigationBarLeftImage)).toString()
                )
            }
            if (it.isHideHomeButton)
                hideHomeButton(null)
            if (it.isHideMenuButton)
                hideMenuButton()
        }
        // In full-screen mode the capsule is shown for menuStyle 0 and the long-click view for
        // other styles. The long-click view gets a top margin equal to the status bar height.
        // Outside full-screen mode both stay hidden and GONE is written back to the view model.
        pageViewModel.getMenuVisibility().observe(viewLifecycleOwner) { menuVisibility ->
            UiThreadUtil.runOnUiThread {
                if (isFullScreen()) {
                    if (getMiniApp()?.getAppConfig()?.menuStyle == 0) {
                        getCapsuleView()?.visibility = menuVisibility
                        getLongClickView()?.visibility = View.GONE
                    } else {
                        getLongClickView()?.let { view ->
                            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
                            layoutParams?.topMargin = StatusBarUtils.getStatusBarHeight(context)
                            getLongClickView()?.layoutParams = layoutParams
                        }
                        getLongClickView()?.visibility = menuVisibility
                        getCapsuleView()?.visibility = View.GONE
                    }
                } else {
                    getCapsuleView()?.visibility = View.GONE
                    getLongClickView()?.visibility = View.GONE
                    pageViewModel.updateMenuVisibility(View.GONE)
                }
            }
        }
        // Only an explicit false sets the window full-screen flag; true or null clears it.
        pageViewModel.getStatusBarVisible().observe(viewLifecycleOwner) { isNavigationBarStatusBarBackgroundByWebViewBackground ->
            if (isNavigationBarStatusBarBackgroundByWebViewBackground == false) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        // BACK and HOME center the title; any other type puts the title on the left and hides both
        // buttons.
        pageViewModel.getLeftButtonType().observe(viewLifecycleOwner) {
            when (it) {
                LeftButtonType.BACK -> {
                    getNavigationBar()?.showBackButton()
                    getNavigationBar()?.setTitleCenter()
                }

                LeftButtonType.HOME -> {
                    getNavigationBar()?.showHomeButton()
                    getNavigationBar()?.setTitleCenter()
                }

                else -> {
                    getNavigationBar()?.setTitleLeft()
                    getNavigationBar()?.hideBackButton()
                    getNavigationBar()?.hideHomeButton()
                }
            }
        }
    }

    /**
     * Shares the activity-scoped container state with this page's view model.
     */
    protected fun bindActivityState() {
        pageViewModel.setContainerState(activityViewModels<ContainerViewModel>().value.getContainerState())
    }

    /**
     * 设置页面样式
     */
    protected fun applyPageStyle() {
        if (!pageViewModel.getCurrentPagePath().isNullOrEmpty()) {
            if (FunctionKeyUtils.isFunctionPath(pageViewModel.getCurrentPagePath())) {
                val functionKey = FunctionKeyUtils.extractFunctionKey(pageViewModel.getCurrentPagePath())
                if (!functionKey.isNullOrEmpty()) {
                    val pagePath = FunctionKeyUtils.getInnerPagePath(pageViewModel.getCurrentPagePath(), functionKey)
                    miniApp?.getFunctionApps()
                        ?.get(functionKey)?.functionConfig
                        ?.pages?.forEach {
                            if (pagePath != null && it.key.contains(pagePath)) {
                                pageViewModel.setPageConfig(
                                    it.value, miniApp?.getAppConfig()?.darkmode == "dark"
                                )
                            }
                        }

                } else {
                    miniApp?.getAppConfig()?.run {
                        pages?.let { pages ->
                            pages[MiniAppUtils.getPageKey(pageViewModel.getCurrentPagePath())]?.let { it ->
                                pageViewModel.setPageConfig(
                                    it, darkmode == "dark"
                                )
                            }
                        }
                    }
                }
            } else {
                miniApp?.getAppConfig()?.run {
                    pages?.let {
                        it[MiniAppUtils.getPageKey(pageViewModel.getCurrentPagePath())]?.let { it1 ->
                            pageViewModel.setPageConfig(
                                it1, darkmode == "dark"
                            )
                        }
                    }
                }
            }
        } else {
            miniApp?.getAppConfig()?.run {
                pages?.let {
                    it[MiniAppUtils.getPageKey(pageViewModel.getCurrentPagePath())]?.let { it1 ->
                        pageViewModel.setPageConfig(
                            it1, darkmode == "dark"
                        )
                    }
                }
            }
        }
    }

    /**
     * Called after a theme change with false.
     */
    abstract fun updateTitleStyle(updateTitle: Boolean?)

    /**
     * Runs only when a cached render view is about to be reused.
     */
    abstract fun prepareRenderView()

    /**
     * Called after a theme change, after applyPageStyle.
     */
    abstract fun refreshThemeStyle()

    /**
     * Holds the page background state and applies it to the web view and the page views.
     */
    @MainThread
    inner class PageStyle {

        // Applied as the background image's selected state.
        private var darkMode: Boolean = false
        // Copied from the diff-layer flag by updateFromConfig; when true the web view stays
        // transparent.
        private var darkFromConfig: Boolean = false
        private var backgroundColor: Int = 0
        // A Drawable, a URL String or a resource Int; a non-null value switches the page to
        // image-background mode.
        private var backgroundSource: Any? = null

        // With a background source, the layout and navigation bar go transparent, and the
        // navigation bar and capsule are moved below the status bar. The status bar is made
        // translucent and the image shows the source. Without a source the image is hidden and the
        // layout takes backgroundColor. The web view background alpha is set to 0 in both cases.
        private fun applyStyle() {
            if (darkFromConfig) {
                webPage?.webView?.setBackgroundColor(Color.TRANSPARENT)
                webPage?.webView?.background?.alpha = 0
            } else {
                webPage?.webView?.setBackgroundColor(backgroundColor)
                webPage?.webView?.background?.alpha = 0
            }
            // 处理背景
            if (backgroundSource != null) {
                getBackgroundLayout()?.setBackgroundColor(Color.TRANSPARENT)
                getNavigationBar()?.setRootViewBackground(Color.TRANSPARENT)
                (getNavigationBar()?.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    StatusBarUtils.getStatusBarHeight(activity),
                    0,
                    0
                )
                // Assigning layoutParams back to the view makes it request a layout, so the new
                // top margin takes effect.
                getNavigationBar()?.layoutParams = getNavigationBar()?.layoutParams

                (getCapsuleView()?.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    StatusBarUtils.getStatusBarHeight(activity),
                    0,
                    0
                )
                getCapsuleView()?.layoutParams = getCapsuleView()?.layoutParams

                updateStatusBar()
                MiniAppStatusBarUtils.setTranslucentStatusBar(activity, getMiniAppIdValue())

                getBackgroundImage()?.apply {
                    visibility = View.VISIBLE
                    this.isSelected = darkMode
                    when (val source = backgroundSource) {
                        is Drawable -> background = source
                        is String -> setImageURI(source)
                        is Int -> setBackgroundResource(source)
                        else -> {}
                    }
                }
            } else {
                getBackgroundImage()?.visibility = View.GONE
                getBackgroundLayout()?.setBackgroundColor(backgroundColor)
            }
        }

        fun setBackgroundColor(@ColorInt color: Int) {
            if (backgroundColor != color) {
                backgroundColor = color
                applyStyle()
            }
        }

        fun setBackgroundDrawable(drawable: Drawable?) {
            // Drawables compare by reference here, so each new Drawable object counts as a change.
            if (backgroundSource != drawable) {
                backgroundSource = drawable
                applyStyle()
            }
        }

        fun setBackgroundUrl(url: String?) {
            if (backgroundSource != url) {
                backgroundSource = url
                applyStyle()
            }
        }

        fun setDarkMode(isDark: Boolean) {
            if (darkMode != isDark) {
                darkMode = isDark
                applyStyle()
            }
        }

        // A color that fails to parse falls back to transparent; for example, "#fff" parses, while
        // an empty string or a bad color name gives transparent.
        fun updateFromConfig(pageConfig: MiniAppPageConfig) {
            darkFromConfig = pageViewModel.getDiffLayerFlag() == true
            val parsedColor = try {
                Color.parseColor(pageConfig.backgroundColor)
            } catch (_: Exception) {
                Color.TRANSPARENT
            }
            backgroundColor = parsedColor
            applyStyle()
        }
    }

    // -------------------------------------------------------------------------
    // region BackgroundProtocol
    // -------------------------------------------------------------------------

    override fun setBackground(data: String?, isColor: Boolean) {
        if (!data.isNullOrEmpty()) {
            mainHandler.post {
                if (isColor) {
                    try {
                        pageStyle.setBackgroundColor(Color.parseColor(data))
                    } catch (e: Exception) {
                        // invalid color strings are ignored
                    }
                } else {
                    val file = File(data)
                    if (file.exists()) {
                        pageStyle.setBackgroundDrawable(Drawable.createFromPath(file.absolutePath))
                    } else if (data.startsWith("https")) {
                        pageStyle.setBackgroundUrl(data)
                    }
                }
            }
        }
    }

    open fun getLogTag(): String {
        return logTag
    }

    /**
     * 清空页面视图缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 切换同层渲染状态
     */
    open fun setDiffLayerEnabled(enable: Boolean) {
        if (pageViewModel.getDiffLayerFlag() != enable) {
            if (enable) {
                println("thread == ${Thread.currentThread()}")
                webPage?.webView?.setBackgroundColor(Color.TRANSPARENT)
                webPage?.webView?.background?.alpha = 0
                UiThreadUtil.postDelayed({
                    webPage?.webView?.invalidate()
                }, 200L)
            } else {
                miniApp?.getAppConfig()?.pages?.get(MiniAppUtils.getPageKey(pageViewModel.getCurrentPagePath()))
                    ?.let {
                        pageViewModel.updateBackgroundColor(it.backgroundColor)
                    }
            }
            pageViewModel.setDiffLayerFlag(enable)
        }
    }

    fun getPageId(): String? {
        return pageViewModel.getCurrentPageId()
    }

    fun getMiniAppIdValue(): String? {
        return miniAppId
    }

    fun setExtraId(extraId: String?) {
        this.extraId = extraId
    }

    fun getExtraId(): String? {
        return extraId
    }

    /** Whether this page shows that mini app. */
    open fun isSameMiniApp(miniAppId: String?): Boolean = this.miniAppId == miniAppId

    /** Whether this page shows that mini app, opened for that extra id. */
    open fun isSameMiniAppAndExtra(miniAppId: String?, extraId: String?): Boolean =
        this.miniAppId == miniAppId && this.extraId == extraId

    override fun getPageIdValue(): String? {
        return pageViewModel.getCurrentPageId()
    }

    protected fun getPageStyle(): PageStyle {
        return pageStyle
    }

    protected fun getMainHandler(): Handler {
        return mainHandler
    }

    fun getOverlayView(): View? {
        return overlayView
    }

    fun getHintView(): View? {
        return hintView
    }

    fun getCoverImage(): SimpleDraweeView? {
        return coverImage
    }

    fun getLoadingAnimation(): LottieAnimationView? {
        return loadingAnimation
    }

    fun getBackgroundImage(): SimpleDraweeView? {
        return backgroundImage
    }

    fun getNavigationBar(): GZLNavigationBar? {
        return navigationBar
    }

    open fun getCapsuleView(): GZLCapsuleView? {
        return capsuleView
    }

    open fun setCapsuleView(view: GZLCapsuleView?) {
        capsuleView = view
    }

    fun getLongClickView(): CustomLongClickView? {
        return longClickView
    }

    fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    fun getBackgroundLayout(): FrameLayout? {
        return backgroundLayout
    }

    fun getSwipeLayout(): SwipeToLoadLayout? {
        return swipeLayout
    }

    /**
     * Returns the swipe layout's current size, which is 0 by 0 before layout and null before
     * onCreateView.
     */
    fun getContentSize(): Size? {
        return swipeLayout?.let { Size(it.width, it.height) }
    }

    fun getLoadingBar(): ProgressBar? {
        return loadingBar
    }

    fun getWebPage(): IWebViewPage? {
        return webPage
    }

    fun setWebPage(webPage: IWebViewPage?) {
        this.webPage = webPage
    }

    override fun getWebViewPage(): IWebViewPage? {
        return webPage
    }

    /**
     * The web view's parent, which is the wrapper FrameLayout built in createRenderView for
     * non-cached pages.
     */
    override fun getWebViewContainer(): View? {
        return webPage?.webView?.parent as View?
    }

    fun setMiniApp(miniApp: MiniApp?) {
        this.miniApp = miniApp
    }

    fun getMiniApp(): MiniApp? {
        return miniApp
    }

    fun isPageLoaded(): Boolean {
        return pageLoaded
    }

    fun setPageLoaded(pageLoaded: Boolean) {
        this.pageLoaded = pageLoaded
    }

    protected fun isPageDrawEnabled(): Boolean {
        return pageDrawEnabled
    }

    protected fun setPageDrawEnabled(pageDrawEnabled: Boolean) {
        this.pageDrawEnabled = pageDrawEnabled
    }

    fun setMiniAppId(miniAppId: String?) {
        this.miniAppId = miniAppId
    }

    fun isRenderStarted(): Boolean {
        return renderStarted
    }

    fun setRenderStarted(renderStarted: Boolean) {
        this.renderStarted = renderStarted
    }

    fun getStubView(): View? {
        return stubView
    }

    fun setKeyViewVisibility(stubView: View?) {
        this.stubView = stubView
    }

    /**
     * Null when no web page is attached; navigateBack treats only true as intercepted.
     */
    fun isBackIntercepted(): Boolean? {
        return webPage?.interceptBack()
    }

    /**
     * Writes the view model state into the fragment's own arguments bundle and returns that same
     * bundle, or null when the fragment has no arguments.
     */
    override fun getCacheBundle(): Bundle? {
        arguments?.putAll(pageViewModel.toBundle(getNavigationMode()))
        return arguments
    }

    /**
     * Only a GZLActivity with a non-empty page type gives something other than "full".
     */
    fun getNavigationMode(): String? {
        return if (activity is GZLActivity) {
            (activity as GZLActivity).getPageType().run {
                if (TextUtils.isEmpty(this)) "full"
                else this
            }
        } else {
            "full"
        }
    }

    /**
     * Does nothing when the page path is empty or there is no red-dot manager. Otherwise it
     * broadcasts the key, and every page observing redBotChanged recounts its dot in
     * refreshRedBot.
     */
    override fun showBoardRedBot(key: String, onlyCurrent: Boolean) {
        if (!pageViewModel.getCurrentPagePath().isNullOrEmpty()) {
            miniApp?.getRedBotManager()?.let { manager ->
                manager.addRedBot(key, pageViewModel.getCurrentPagePath()!!, onlyCurrent)
                ThingLiveBus.of(EventDefineOfGZLMiniAppBoardEvent::class.java).redBotChanged().send(key)
            }
        }
    }

    override fun hideBoardRedBot(key: String, onlyCurrent: Boolean) {
        if (!pageViewModel.getCurrentPagePath().isNullOrEmpty()) {
            miniApp?.getRedBotManager()?.let { manager ->
                manager.removeRedBot(key, pageViewModel.getCurrentPagePath()!!, onlyCurrent)
                ThingLiveBus.of(EventDefineOfGZLMiniAppBoardEvent::class.java).redBotChanged().send(key)
            }
        }
    }

    /**
     * Menus are stored per page path in the main group, or in the extra group in setExtraMenus;
     * onlyCurrent is passed to the menu manager unchanged.
     */
    override fun setMainMenus(onlyCurrent: Boolean, menus: List<MenuItem>) {
        miniApp?.getMenuManager()?.let {
            it.setMenus(it.getMainGroup(), pageViewModel.getCurrentPagePath(), onlyCurrent, menus)
        }
    }

    override fun setExtraMenus(onlyCurrent: Boolean, menus: List<MenuItem>) {
        miniApp?.getMenuManager()?.let {
            it.setMenus(it.getExtraGroup(), pageViewModel.getCurrentPagePath(), onlyCurrent, menus)
        }
    }

    // -------------------------------------------------------------------------
    // region NavigationBarProtocol
    // -------------------------------------------------------------------------

    override fun hideHomeButton(callBack: VoidCallBack?) {
        mainHandler.post {
            navigationBar?.hideHomeButton(callBack)
        }
    }

    /**
     * Only the view model changes here; the menu visibility observer updates the views.
     */
    override fun hideMenuButton() {
        pageViewModel.setMenuVisibility(View.GONE)

    }

    /**
     * When the app has brand info, the given title is replaced by the program name. The title is
     * stored in the view model at once and drawn on the main thread.
     */
    override fun setNavigationBarTitle(title: String?, callBack: VoidCallBack?) {
        var titleValue: String? = title
        if (!miniApp?.getAppInfo()?.brandInfo.isNullOrEmpty()) {
            titleValue = miniApp?.getAppInfo()?.miniProgramName
        }
        pageViewModel.setTitle(titleValue)
        titleSet = true
        mainHandler.post {
            navigationBar?.setNavigationBarTitle(titleValue, callBack)
        }
    }

    override fun showNavigationBarLoading(callback: VoidCallBack?) {
        mainHandler.post {
            navigationBar?.showNavigationBarLoading(callback)
        }
    }

    override fun hideNavigationBarLoading(callBack: VoidCallBack?) {
        mainHandler.post {
            navigationBar?.hideNavigationBarLoading(callBack)
        }
    }

    /**
     * Unresolved colors fall back to the page config's text and background colors. For a custom
     * navigation style the capsule is recolored and the callback gets success, or fail if an
     * exception is thrown. Otherwise the bar animates, and the status bar and success callback run
     * when the animation completes.
     */
    override fun setNavigationBarColor(
        frontColorIn: String?,
        backgroundColorIn: String?,
        animation: AnimPropObject?,
        callBack: VoidCallBack?
    ) {
        mainHandler.post {
            navTextColor = ThemeColorUtils.resolveColor(frontColorIn, null)
            navBackgroundColor = ThemeColorUtils.resolveColor(backgroundColorIn, null)
            if (navTextColor == null) {
                navTextColor = pageViewModel.getPageConfig().value
                    ?.getNavigatorBarTextColor(miniApp?.isDarkMode())
            }
            if (navBackgroundColor == null) {
                navBackgroundColor = pageViewModel.getPageConfig().value?.backgroundColor
            }
            pageViewModel.setNavigationBarColors(navTextColor, navBackgroundColor)
            if (pageViewModel.getPageConfig().value?.isNavigationStyleCustom == true) {
                try {
                    updateStatusBar()
                    getCapsuleView()?.setNavigationBarColor(navTextColor, navBackgroundColor, animation, null)
                    callBack?.onSuccess()
                } catch (e: Exception) {
                    callBack?.onFail()
                }
                return@post
            }
            navigationBar?.setNavigationBarColorAnim(
                navTextColor,
                navBackgroundColor,
                animation,
                {
                    updateStatusBar()
                    callBack?.onSuccess()
                },
                {}
            )
        }
    }

    // region UniScrollManagerSpec
    // -------------------------------------------------------------------------

    override fun startPullDownRefresh(miniAppId: String?) {
        if (activity == null || activity!!.isFinishing == false) {
            webPage?.webView?.scrollTo(0, 0)
            swipeLayout?.setRefreshing(true)
            miniApp?.onPullDown(pageViewModel.getCurrentPageId())
        }
    }

    /**
     * Same activity check as startPullDownRefresh; it only stops the spinner.
     */
    override fun stopPullDownRefresh(miniAppId: String?) {
        if (activity == null || activity!!.isFinishing == false) {
            swipeLayout?.setRefreshing(false)
        }
    }

    // -------------------------------------------------------------------------
    // region DebugKitSpec
    // -------------------------------------------------------------------------

    override fun showDebugPanel() {
        // Needs an attached activity, and returns silently without one.
        val currentActivity = activity ?: return
        MiniAppUtils.showDebugPanel(currentActivity, miniAppId, miniApp?.getAppInfo(), pageViewModel.getCurrentPagePath(), null)
    }

    // -------------------------------------------------------------------------
    // region INavigatorSpec
    // -------------------------------------------------------------------------

    override fun navigateBack(url: String?, delta: Int?, callback: IChannelCallback) {
        if (isBackIntercepted() == true) {
            miniApp?.onBackPressed(getPageId())
            val error = TUNIPluginError.MINIAPP_CAN_NOT_NAVIGATE_BACK
            callback.onResult(PluginResult(error.code, error.msg))
            return
        }
        val cachedMiniApp = MiniAppCacheManager.instance.findCachedApp(miniAppId, extraId)
        if (cachedMiniApp != null) {
            val pageId = getPageId()
            val isRootPage =
                if (activity is GZLActivity && pageId != null && cachedMiniApp.isRootPage(pageId)) {
                    true
                } else {
                    activity is GZLTabActivity &&
                            (activity as GZLTabActivity).getTabPageIds().size > 0 &&
                            cachedMiniApp.isRootPage((activity as GZLTabActivity).getTabPageIds()[0])
                }
            if (isRootPage) {
                val error = TUNIPluginError.MINIAPP_NAVIGATOR_BACK_FAIL
                callback.onResult(PluginResult(error.code, error.msg))
                return
            }
        }
        NavigatorDelegate.navigateBack(miniAppId, extraId, delta, callback)
    }

    override fun navigateTo(
        url: String?,
        type: String?,
        callback: IChannelCallback
    ) {
        // Navigation runs on the UI thread and needs an attached activity; the animation flag is
        // recorded before the delegate navigates.
        activity?.runOnUiThread {
            miniApp?.setStateFlag("navigationAnimation", !NavigationAnimation.isDisabled())
            NavigatorDelegate.navigateTo(miniAppId, extraId, url, type, callback)
        }
    }

    override fun redirectTo(url: String?, callback: IChannelCallback) {
        activity?.runOnUiThread {
            NavigatorDelegate.redirectTo(miniAppId, extraId, url, callback)
        }
    }

    override fun reLaunch(url: String?, callback: IChannelCallback) {
        activity?.runOnUiThread {
            NavigatorDelegate.reLaunch(miniAppId, extraId, url, callback)
        }
    }

    override fun switchTab(url: String?, callback: IChannelCallback) {
        activity?.runOnUiThread {
            NavigatorDelegate.switchTab(miniAppId, extraId, url, callback)
        }
    }
    // -------------------------------------------------------------------------
    // region pluginFinishLoad
    // -------------------------------------------------------------------------


    override fun onPageDraw(first: Long?) {
        // Expects a non-null first-draw time; a null value throws.
        onPageDrawFinished(first!!)
    }

    /**
     * Ignored once the fragment is detached or when there is no mini app. It resets the memory
     * monitor, updates the tab bar for custom-style pages, hides the loading view and tracks
     * function pages. The container state is then set to PAGE_RENDER_FINISH.
     */
    override fun onPageRenderFinished() {
        if (isDetached) return
        val app = miniApp ?: return
        ExitTracker.onPageLoaded(app, pageViewModel.getCurrentPagePath())
        MemoryMonitor.reset()
        miniApp?.reportFirstPageRendered()
        val config = pageViewModel.getPageConfig().value
        if (config != null && config.isNavigationStyleCustom && activity is GZLTabActivity) {
            (activity as GZLTabActivity).updateTabBarStyle()
        }
        if (activity is GZLBaseActivity) {
            (activity as GZLBaseActivity).hideLoading()
        }
        if (FunctionKeyUtils.isFunctionPath(pageViewModel.getCurrentPagePath())) {
            val functionKey = FunctionKeyUtils.extractFunctionKey(pageViewModel.getCurrentPagePath())
            if (!functionKey.isNullOrEmpty()) {
                ExitTracker.onFunctionPageShown(
                    miniApp?.getFunctionApps()?.get(functionKey)?.miniFunctionInfo?.miniProgramId,
                    pageViewModel.getCurrentPagePath()
                )
            }
        }
        ExitTracker.trackStep("page_render_finish", miniApp)
        activityViewModels<ContainerViewModel>().value.getPageState().value = PageState.PAGE_RENDER_FINISH
    }

    companion object {
        /**
         * Returned by awaitPackage in place of state 2 and compared against in createRenderView.
         */
        private const val PACKAGE_READY = 90909090
    }
}
