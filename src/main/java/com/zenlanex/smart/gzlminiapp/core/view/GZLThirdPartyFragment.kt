/*
 * Hosts a mini app inside a tab page. On the first view creation it turns the launch URL and
 * arguments into a bundle, creates a MiniApp through MiniAppManager and runs MiniAppChecker; a
 * passing check binds the page store and starts the page load, and a failing one shows a retry
 * error page. Visibility comes from resume and pause plus the user visible hint, and each change
 * calls onEnter or onLeave to mark the app current and send show or hide. Restart, relaunch and
 * redirect events on the live bus that match this fragment's app id tear down or reload the web
 * page. launchArguments is filled by initArguments and then read by createMiniApp and
 * initAppConfig.
 */
package com.zenlanex.smart.gzlminiapp.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppExternalRestartEvent
import com.zenlanex.smart.gzlminiapp.core.event.TabMiniAppRedirectToEvent
import com.zenlanex.smart.gzlminiapp.core.event.TabMiniAppRelaunchEvent
import com.calverex.android.eventbus.ThingLiveBus
import unnamed.ActivityTracker
import unnamed.BackTracker
import unnamed.BlurBackgroundController
import unnamed.CheckState
import unnamed.MiniAppLogger
import unnamed.MiniAppChecker
import unnamed.MiniAppDebugHelper
import unnamed.MiniAppPageStore
import unnamed.MiniAppUtils
import unnamed.PageBackUtils
import unnamed.MiniAppStatusBarUtils
import unnamed.MiniAppNavigationBarUtils
import unnamed.ToastUtil

class GZLThirdPartyFragment : GZLBaseFragment(), LifecycleObserver {
    /**
     * Read lazily, so the first access throws IllegalArgumentException when no "url" string was
     * passed; that first access is the openMiniApp call in onViewCreated.
     */
    private val url: String by lazy {
        arguments?.getString("url") ?: throw IllegalArgumentException("Required value was null.")
    }
    /**
     * May be null, in which case initArguments starts from an empty Bundle.
     */
    private val miniAppArgs by lazy {
        arguments?.getBundle("miniAppArgs")
    }
    /**
     * Stamped in onCreate and copied into the launch bundle as "miniLaunchTime" by initArguments.
     */
    private var launchTime: Long = 0
    /**
     * Guards onViewCreated so the launch sequence runs once even when the reused root view goes
     * through view creation again.
     */
    private var viewCreated: Boolean = false
    private var containerView: ViewGroup? = null
    private var loadingHelper: BlurBackgroundController? = null
    /**
     * Stays false until setUserVisibleHint is first called; until then visibility depends only on
     * the resumed state.
     */
    private var userVisibleHintSet: Boolean = false
    /**
     * Last visibility computed by updateVisibleState; onEnter and onLeave fire only when this
     * value changes.
     */
    private var resumedState: Boolean = false
    private var pageVisible: Boolean = false
    private var launchArguments: Bundle? = null
    /**
     * Set once the tab page finishes rendering; while it is true showLoadingView does nothing, and
     * every teardown path resets it.
     */
    private var pageLoaded3: Boolean = false
    var viewCache3: MutableMap<Int, View> = mutableMapOf()

    companion object {
    }

    /**
     * Acts only when a web view exists: it detaches the view from the swipe layout, drops the page
     * and resets the loaded and render flags so a fresh load can start.
     */
    private fun removeWebView() {
        if (getWebPage()?.webView != null) {
            getSwipeLayout()?.removeView(getWebPage()?.webView)
            setWebPage(null)
            pageLoaded3 = false
            setRenderStarted(false)
        }
    }

    /**
     * Returns null when the manager cannot create an app. Ids and entry path come from
     * launchArguments, as empty strings when a key is missing or null when the bundle itself is
     * null; launchType falls back to 1 in both cases through getInt's default and the elvis.
     */
    private fun createMiniApp(): MiniApp? {
        val miniApp1 = MiniAppManager.getInstance().createMiniApp(true) ?: return null
        miniApp1.onActivityAttached(activity)
        val bundle = launchArguments
        miniApp1.appId = bundle?.getString("miniAppId", "")
        miniApp1.entryPath = bundle?.getString("aiPtChannel", "")
        miniApp1.routePath = getExtraId()
        miniApp1.setLifecycleBundle(bundle)
        miniApp1.loadStatus =1
        miniApp1.launchType = bundle?.getInt("devType", 1) ?: 1
        miniApp1.setLaunching(true)
        miniApp1.onActivityVisible(activity)
        miniApp1.setLifecycleFlag(isPageDrawEnabled())
        return miniApp1
    }

    /**
     * Looks up the registered MiniApp by id and extra id. When the bundle has no path, the
     * config's entry page path is used and written back into launchArguments, so later reads see
     * the resolved path.
     */
    private fun initAppConfig() {
        setMiniAppId(launchArguments?.getString("miniAppId", ""))
        pageViewModel.setPagePath(launchArguments?.getString("path", ""))
        setMiniApp(MiniAppManager.getInstance().getMiniApp(getMiniAppIdValue(), getExtraId()))
        if (TextUtils.isEmpty(pageViewModel.getCurrentPagePath())) {
            pageViewModel.setPagePath(getMiniApp()?.appConfig?.entryPagePath)
            launchArguments?.putString("path", pageViewModel.getCurrentPagePath())
        }
        getMiniApp()?.onActivityAttached(activity)
    }

    /**
     * Bound to the view lifecycle owner so it is dropped with the view; onViewCreated registers it
     * again on every view creation, including the early-return branch.
     */
    private fun observePageConfig() {
        pageViewModel.getPageConfig().observe(viewLifecycleOwner) {
            updateTitleStyle(!isTitleSet())
            refreshThemeStyle()
        }
    }

    /**
     * Sets the new id and path, removes the swipe layout's first child only when it is a
     * FrameLayout, and clears the web page. An exception there is printed, and loading still
     * starts.
     */
    private fun reloadPage(pageId: String?, pagePath: String?) {
        pageViewModel.setPageId(pageId)
        pageViewModel.setPagePath(pagePath)
        try {
            if (getSwipeLayout()?.getChildAt(0) is FrameLayout) {
                getSwipeLayout()?.removeViewAt(0)
            }
            setWebPage(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startPageLoad()
    }

    /**
     * Copies URL parameters into args, or into a fresh bundle when args is null. In the debug pre
     * mode for this app id a toast is shown and a token key is added. The bundle is both stored in
     * launchArguments and returned.
     */
    private fun initArguments(url: String?, args: Bundle?): Bundle {
        val bundle = args ?: Bundle()
        MiniAppUtils.parseUrlToBundle(url, bundle)
        if (MiniAppDebugHelper.getGoPre(bundle.getString("miniAppId")) == true) {
            MiniAppLogger.info("TAB-PRE", "initArgument isPreChange")
            ToastUtil.show(R.string.pre_environment_tip)
            bundle.putString("miniapp_pre_token", "experience")
        }
        bundle.putString("miniLaunchTime", launchTime.toString())
        launchArguments = bundle
        return bundle
    }

    /**
     * Does nothing when routePath is null. The retry action removes the old web view and calls
     * openMiniApp again with the original url and arguments; since launchArguments is already set,
     * the retry reuses that bundle.
     */
    private fun showErrorDialog(result: GZLCheckResult<*>?, routePath: String?) {
        if (null == routePath)
            return
        prepareRenderView()
        val message = result?.getErrorDetail(activity)
        showErrorPage(true, null, message, getString(R.string.retry)) {
            hideErrorView()
            showLoadingView()
            removeWebView()
            openMiniApp(url, miniAppArgs)
        }
    }

    // Visible when resumed and, once a visibility hint has been set, that hint is true
    private fun updateVisibleState() {
        val resumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        // Example: resumed with no hint set gives true, resumed with the hint set to false gives
        // false, and a paused fragment gives false whatever the hint.
        val visible = resumed && (!userVisibleHintSet || userVisibleHint)
        if (resumedState != visible) {
            resumedState = visible
            pageVisible = visible
            if (resumedState) {
                onEnter()
            } else {
                onLeave()
            }
        }
    }

    /**
     * Reloads the app from the manager before comparing, so the answer reflects the currently
     * registered instance.
     */
    override fun isSameMiniApp(appId: String?): Boolean {
        initAppConfig()
        return getMiniApp()?.appId == appId
    }

    override fun onPageDraw(pageMs: Long?) {
        onPageDrawFinished(pageMs!!)
    }

    override fun onPageDrawFinished(pageMs: Long) {}

    /**
     * Marks rendering done, which turns later showLoadingView calls into no-ops, hides the overlay
     * and tells the app its theme is ready.
     */
    override fun onPageRenderFinished() {
        super.onPageRenderFinished()
        MiniAppLogger.info("launch step", "--tab page load finish--")
        pageLoaded3 = true
        prepareRenderView()
        getMiniApp()?.setThemeReady(true)
    }

    /**
     * Resets back tracking, builds arguments only on the first call, then creates and stores the
     * app. The check callback returns early when the fragment is detached or removing, or when the
     * activity is null or finishing, since activity?.isFinishing != false is true for null. The UI
     * work is posted to the main handler, and a null result counts as success.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun openMiniApp(url: String, miniAppArgs: Bundle?) {
        PageBackUtils.reset()
        if (launchArguments == null) {
            launchArguments = initArguments(url, miniAppArgs)
        }
        setPageDrawEnabled(true)
        val app = createMiniApp().also {
            setMiniApp(it)
        }
        if (app == null) {
            MiniAppLogger.error("launch step", "openMiniApp error, miniApp==null")
            return
        }
        val builder = BackTracker.Builder.create(app)
        // check returns a state right away; the callback can arrive afterwards.
        val checkState = MiniAppChecker().check(builder, object : IGZLResultCallback<GZLCheckResult<*>> {
            override fun onResult(result: GZLCheckResult<*>?) {
                MiniAppLogger.info("launch step", "----tab check finish ----")
                if (isDetached || isRemoving || activity?.isFinishing != false) {
                    return
                }
                MiniAppLogger.info("launch step", "----tab check finish result: ${result?.isSuccess}")
                initAppConfig()
                getMainHandler().post {
                    if (activity == null) return@post
                    if (result == null || result.isSuccess) {
                        applyPageStyle()
                        setPageLoaded(true)
                        setupNavigationButtons()
                        updateTitleStyle(!isTitleSet())
                        refreshThemeStyle()
                        val bindId = app.productPageId
                        pageViewModel.setPageId(bindId)
                        val pageStore = MiniAppPageStore.getInstance(getMiniAppIdValue(), getExtraId())
                        pageStore.bind(
                            pageViewModel.getCurrentPageId(),
                            pageViewModel.getCurrentPagePath(),
                            requireActivity()
                        )
                        startPageLoad()
                        updateBackButton()
                    } else {
                        showErrorDialog(result, app.routePath)
                        // The failed app is unregistered so that a retry's createMiniApp starts
                        // from scratch.
                        MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), getExtraId())
                    }
                }
            }
        })
        // Any returned state other than SUCCESS or WAITING is handled at once as a failure, with a
        // failed result shown on the error page.
        if (checkState !== CheckState.SUCCESS && checkState !== CheckState.WAITING) {
            getMainHandler().post {
                showErrorDialog(GZLCheckResult<Any>(false), app.routePath)
            }
        }
    }

    fun setPageLoaded3(pageLoaded3: Boolean) {
        this.pageLoaded3 = pageLoaded3
    }

    /**
     * Returns when the page already rendered or the hint view is already shown, so repeated calls
     * do not restart the blur; the controller is created on first use and then reused.
     */
    fun showLoadingView() {
        if (pageLoaded3) {
            return
        }
        if (getHintView()?.visibility == View.VISIBLE) {
            return
        }
        getHintView()?.visibility = View.VISIBLE
        if (loadingHelper == null) {
            loadingHelper = BlurBackgroundController(getHintView())
        }
        loadingHelper?.showBlur(getMiniAppIdValue())
    }

    override fun updateTitleStyle(updateTitle: Boolean?) {
        // No-op until the page config LiveData holds a value.
        val config = pageViewModel.getPageConfig().value
        config?.let {
            MiniAppNavigationBarUtils.updateNavigationBar(getMiniApp(), it, getNavigationBar(), updateTitle)
        }
    }

    /**
     * Runs because onViewCreated adds this fragment as its own lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun handlePause() {
        updateVisibleState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun handleResume() {
        // Marks the app current only after the page was loaded; updateVisibleState may then do the
        // same through onEnter.
        if (isPageLoaded()) {
            MiniAppManager.getInstance().setCurrentMiniApp(getMiniApp())
        }
        updateVisibleState()
    }

    override fun clearViewCache() {
        viewCache3.clear()
    }

    override fun prepareRenderView() {
        // Posted to the main handler, so the overlay is hidden on a later main-thread pass, not
        // during the caller.
        getMainHandler().post {
            getHintView()?.visibility = View.GONE
            loadingHelper?.hideBlur()
        }
    }

    override fun refreshThemeStyle() {
        // Status bar styling applies only while the page is visible and loaded and the fragment is
        // attached.
        if (pageVisible && isPageLoaded() && activity != null && isAdded) {
            MiniAppStatusBarUtils.onPageOpened(requireActivity(), getMiniAppIdValue())
        }
    }

    /**
     * On the tab page the loading bar, home button and back button are hidden and the title is
     * placed left.
     */
    override fun updateBackButton() {
        getLoadingBar()?.visibility = View.GONE
        hideHomeButton(null)
        getNavigationBar()?.setTitleLeft()
        getNavigationBar()?.hideBackButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getMiniApp()?.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivityTracker.getInstance().init(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate.
        bindActivityState()
        super.onCreate(savedInstanceState)
        // All three subscriptions match on app id, and on extra id only when this fragment has
        // one. A restart unregisters the app and launches it again from the original url.
        ThingLiveBus.of(MiniAppExternalRestartEvent::class.java)
            .a().observe(this, Observer { event ->
                if (getMiniAppIdValue() == event.miniAppId && (TextUtils.isEmpty(getExtraId()) || getExtraId() == event.extraId)) {
                    getSwipeLayout()?.removeView(getWebPage()?.webView)
                    setWebPage(null)
                    pageLoaded3 = false
                    setRenderStarted(false)
                    MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), getExtraId())
                    showLoadingView()
                    openMiniApp(url, miniAppArgs)
                }
            })
        // Reloads the page, then passes the resolved id and path to the app;
        // super.updateBackButton skips this class's override.
        ThingLiveBus.of(TabMiniAppRelaunchEvent::class.java)
            .a().observe(this, Observer { event ->
                if (getMiniAppIdValue() == event.miniAppId && (TextUtils.isEmpty(getExtraId()) || getExtraId() == event.extraId)) {
                    reloadPage(event.pageId, event.pagePath)
                    getMiniApp()?.onRelaunch(
                        pageViewModel.getCurrentPageId(),
                        pageViewModel.getCurrentPagePath()
                    )
                    super.updateBackButton()
                }
            })
        // Same as relaunch, but also passes the navigation mode.
        ThingLiveBus.of(TabMiniAppRedirectToEvent::class.java)
            .a().observe(this, Observer { event ->
                if (getMiniAppIdValue() == event.miniAppId && (TextUtils.isEmpty(getExtraId()) || getExtraId() == event.extraId)) {
                    reloadPage(event.pageId, event.pagePath)
                    getMiniApp()?.onRedirectTo(
                        pageViewModel.getCurrentPageId(),
                        pageViewModel.getCurrentPagePath(),
                        getNavigationMode()
                    )
                    super.updateBackButton()
                }
            })
        // Set before onViewCreated, where openMiniApp writes it into the bundle.
        launchTime = System.currentTimeMillis()
    }

    // The root view is created once and reused, detached from any previous parent
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getStubView() == null) {
            setKeyViewVisibility(super.onCreateView(inflater, container, savedInstanceState))
        }
        (getStubView()?.parent as? ViewGroup)?.removeView(getStubView())
        containerView = container
        return getStubView()
    }

    /**
     * Unregisters this app from the manager and stops observing the lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), getExtraId())
        lifecycle.removeObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
        // Detaches the page store for this app and extra id from the activity.
        MiniAppPageStore.getInstance(getMiniAppIdValue(), getExtraId()).detach(activity)
    }

    fun onEnter() {
        // Marks the page loaded, applies the theme and makes this app current before sending show.
        setPageLoaded(true)
        refreshThemeStyle()
        MiniAppManager.getInstance().setCurrentMiniApp(getMiniApp())
        getMiniApp()?.onAppShow(null)
    }

    fun onLeave() {
        // Clears the current app and the loaded flag, then sends hide.
        setPageLoaded(false)
        MiniAppManager.getInstance().setCurrentMiniApp(null)
        getMiniApp()?.onAppHide()
    }

    /**
     * On a repeated view creation only the page config observer is attached again;
     * super.onViewCreated, the launch and the home listener run once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewCreated) {
            observePageConfig()
            return
        }
        viewCreated = true
        super.onViewCreated(view, savedInstanceState)
        showLoadingView()
        openMiniApp(url, miniAppArgs)
        getNavigationBar()?.setOnHomeClickListener {
            // The home button binds a fresh page id under "refreshHome", reloads the entry page
            // and relaunches there.
            val bindId = getMiniApp()?.bindProductPageId("refreshHome")
            reloadPage(bindId, getMiniApp()?.appConfig?.entryPagePath)
            getMiniApp()?.onRelaunch(
                pageViewModel.getCurrentPageId(),
                pageViewModel.getCurrentPagePath()
            )
            updateBackButton()
        }
        observePageConfig()
        lifecycle.addObserver(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // From now on visibility combines this hint with the resumed state.
        this.userVisibleHintSet = true
        updateVisibleState()
    }

    override fun isSameMiniAppAndExtra(appId: String?, productId: String?): Boolean {
        initAppConfig()
        // routePath was set from getExtraId in createMiniApp, so this also matches the extra id.
        return getMiniApp()?.appId == appId && getMiniApp()?.routePath == productId
    }
}
