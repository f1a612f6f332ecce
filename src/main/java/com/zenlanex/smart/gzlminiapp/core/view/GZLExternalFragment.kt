/*
 * Hosts a mini app inside a Fragment, either alone or sharing one container in tab mode, selected
 * by the "useSameContainer" argument. onViewCreated shows the loader and calls openMiniApp, which
 * builds launch arguments once, creates a MiniApp and runs MiniAppChecker. On a successful check
 * the callback resolves the app through initMiniApp, then on the main handler binds the page,
 * applies styles and starts page loading. Render and draw callbacks hide the loader and report
 * launch timings. Event-bus observers registered in onCreate either tear down the web view and
 * reopen the app, or switch to another page in place; MiniApp cache entries are removed under the
 * extraId key and, in tab mode, also under "TAB_MINI".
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
import androidx.lifecycle.OnLifecycleEvent
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppExternalRestartEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppExternalRestartModel
import com.zenlanex.smart.gzlminiapp.core.event.TabMiniAppRedirectToEvent
import com.zenlanex.smart.gzlminiapp.core.event.TabMiniAppRedirectToModel
import com.zenlanex.smart.gzlminiapp.core.event.TabMiniAppRelaunchEvent
import com.zenlanex.smart.gzlminiapp.core.event.TabMiniAppRelaunchModel
import com.zenlanex.smart.gzlminiapp.performance.R as PerformanceR
import com.calverex.android.eventbus.ThingLiveBus
import unnamed.AppStateRecorder
import unnamed.ActivityTracker
import unnamed.BackTracker
import unnamed.BlurBackgroundController
import unnamed.LaunchTracker
import unnamed.CheckState
import unnamed.MiniAppLogger
import unnamed.MiniAppDebugHelper
import unnamed.MiniAppChecker
import unnamed.MiniAppSmartApi
import unnamed.PageBackUtils
import unnamed.PageContainerHelper
import unnamed.MiniAppPageStore
import unnamed.PerformanceTracker
import unnamed.MiniAppStatusBarUtils
import unnamed.TabLoadWatcher
import unnamed.MiniAppNavigationBarUtils
import unnamed.ToastUtil

/**
 * 用于展示 MiniApp 的 Fragment，请使用 GZLExternalFragment.newInstance() 创建
 * 提供几种创建方式：
 * 1. GZLExternalFragment.newInstance(uniqueCode) 创建单个 MiniApp
 * 2. GZLExternalFragment.newInstanceWithOptions(uniqueCode, useSameContainer) 创建同容器多 MiniApp
 * 3. GZLExternalFragment.newInstanceWithOptions(uniqueCode, useSameContainer, extraArguments) 创建 MiniApp 并传递额外参数
 */
open class GZLExternalFragment : GZLBaseFragment(), LifecycleObserver {

  /**
   * Emptied only by clearViewCache, which onDestroyView calls.
   */
  private var viewCache2: MutableMap<Int, View> = mutableMapOf()

  //缓存 uniqueCode
  private val uniqueCodeLazy =
    lazy { arguments?.getString("uniqueCode") }

  //是否使用同容器多 MiniApp
  private val useSameContainerLazy = lazy {
    // A missing arguments bundle or missing key both give false; the null-safe call returns null,
    // which "== true" turns into false.
    arguments?.getBoolean("useSameContainer", false) == true
  }

  //是否显示状态栏
  private val statusBarVisibleLazy = lazy {
    // Defaults to visible: a missing bundle yields null and a missing key yields true, so only an
    // explicit false hides the status bar styling.
    arguments?.getBoolean("setStatusBar", true) != false
  }

  //状态栏颜色
  private val statusBarColorLazy = lazy {
    // Zero when absent; the value is passed as-is to MiniAppStatusBarUtils.applyStatusBar in
    // refreshThemeStyle.
    arguments?.getInt("statusBarColor", 0) ?: 0
  }
  //缓存 backgroundImages
  private val backgroundImagesLazy =
    lazy { arguments?.getIntArray("backgroundImages") }

  //页面是否加载完成
  private var pageLoaded2 = false

  //loading view
  private var loadingView: BlurBackgroundController? = null

  //传递的 lifecycle 参数
  private var launchArguments: Bundle? = null

  //视图是否创建
  private var viewCreated = false

  //页面容器
  private var pageContainer: ViewGroup? = null

  // 性能测试缓存
  private var startTime = 0L
  /**
   * Set by the service-loaded listener attached in openMiniApp; reportPerformance shows "--"
   * unless this is later than startTime.
   */
  private var firstRenderTime = 0L
  /**
   * Holds the pageRenderTime handed to onPageDrawFinished and is printed unchanged as the JS load
   * figure.
   */
  private var jsLoadTime = 0L
  /**
   * Wall-clock time of the draw-finished callback; totalTime in reportPerformance is this minus
   * startTime.
   */
  private var pageReadyTime = 0L

  /**
   * Detaches the current web view and clears the loaded and render-started flags so a retry starts
   * from an empty page; does nothing when no web view exists.
   */
  private fun removeWebView() {
    if (getWebPage()?.webView != null) {
      getSwipeLayout()?.removeView(getWebPage()?.webView)
      setWebPage(null)
      pageLoaded2 = false
      setRenderStarted(false)
    }
  }


  companion object {

    /**
     * 创建 GZLExternalFragment 实例
     * @param uniqueCode 唯一码
     * @return GZLExternalFragment 实例
     */
    @JvmStatic
    @JvmOverloads
    fun newInstance(
        uniqueCode: String
    ): GZLExternalFragment = newInstanceWithOptions(uniqueCode)

    /**
     * 创建 GZLExternalFragment 实例
     * @param uniqueCode 唯一码
     * @param isUseSameContainer 是否使用同一容器
     * @param extra 额外参数
     * @return GZLExternalFragment 实例
     */
    @JvmStatic
    @JvmOverloads
    fun newInstanceWithOptions(
        uniqueCode: String,
        isUseSameContainer: Boolean = false,
        extra: Bundle? = null,
    ): GZLExternalFragment {
      // newInstance reaches here with isUseSameContainer false and no extra bundle.
      val fragment = GZLExternalFragment()
      fragment.arguments = buildFragmentArguments(uniqueCode, isUseSameContainer, extra)
      return fragment
    }

    /**
     * 构建 Fragment 入参
     */
    private fun buildFragmentArguments(
      uniqueCode: String,
      isUseSameContainer: Boolean,
      extra: Bundle?,
    ): Bundle = Bundle().apply {
      // extra is merged after these two keys, so an extra bundle containing "uniqueCode" or
      // "useSameContainer" overrides the explicit parameters.
      putString("uniqueCode", uniqueCode)
      putBoolean("useSameContainer", isUseSameContainer)
      if (extra != null) {
        putAll(extra)
      }
    }
  }

  ////////////////接口方法区///////////////////////

  /**
   * 获取背景图片资源
   */
  private val backgroundImages: IntArray?
    get() = backgroundImagesLazy.value

  /**
   * Reads miniAppId and path from launchArguments, so buildArguments must have run first; an empty
   * path falls back to the app config's entry page and is written back into launchArguments so
   * later reads see the resolved path.
   */
  private fun initMiniApp() {
    setMiniAppId(launchArguments?.getString("miniAppId", ""))
    pageViewModel.setPagePath(launchArguments?.getString("path", ""))
    // Replaces the current MiniApp with the manager's cached entry, looked up under "TAB_MINI" in
    // tab mode and under the extraId otherwise.
    setMiniApp(MiniAppManager.getInstance().getMiniApp(getMiniAppIdValue(), if (isTabMini) "TAB_MINI" else getExtraId()))
    if (TextUtils.isEmpty(pageViewModel.getCurrentPagePath())) {
      pageViewModel.setPagePath(getMiniApp()?.appConfig?.entryPagePath)
      launchArguments?.putString("path", pageViewModel.getCurrentPagePath())
    }
    getMiniApp()?.onActivityAttached(activity)
  }

  private fun shouldShowStatusBar() = statusBarVisibleLazy.value

  private fun getStatusBarColor() = statusBarColorLazy.value

  /**
   * Marks the page loaded so showLoading stops showing the loader, then posts the loader hide and
   * passes the page container captured in onCreateView to the container helper.
   */
  override fun onPageRenderFinished() {
    super.onPageRenderFinished()
    MiniAppLogger.info("launch step", "--tab page load finish--")
    pageLoaded2 = true
    prepareRenderView()
    PageContainerHelper.onPageLoadFinished(activity, pageContainer, getMiniApp())
    getMiniApp()?.setThemeReady(true)
  }

  override fun onPageDraw(time: Long?) {
    // Forwards to onPageDrawFinished, which records the timings and reports them.
    onPageDrawFinished(time!!)
  }

  /**
   * 页面绘制完成回调
   * @param pageRenderTime 绘制完成时间
   */
  override fun onPageDrawFinished(pageRenderTime: Long) {
    super.onPageDrawFinished(pageRenderTime)
    jsLoadTime = pageRenderTime
    // With startTime 1000 and this value 1600, reportPerformance shows a total of 600ms.
    pageReadyTime = System.currentTimeMillis()
    reportPerformance()
  }

  /**
   * 构建参数
   */
  protected open fun buildArguments(uniqueCode:String?): Bundle {
    // Writes go into the fragment's own arguments bundle when it exists, so every key added below
    // is also visible through arguments.
    val args = arguments ?: Bundle()
    //构建 extraId
    args.putString("uniqueCode", uniqueCode)
    // extraId is "specificId" when that key is present, otherwise the uniqueCode; for example
    // uniqueCode "a" with no specificId stores extraId "a" both in the bundle and on the fragment.
    setExtraId(
        if (args.containsKey("specificId")) {
          args.putString("extraId", args.getString("specificId"))
          args.getString("specificId")
        } else {
          args.putString("extraId", uniqueCode)
          uniqueCode
        })
    // When the debug helper marks this code for the pre environment, a toast is shown and the
    // launch carries the "experience" pre token.
    if (MiniAppDebugHelper.getGoPre(uniqueCode) == true) {
      MiniAppLogger.info("TAB-PRE", "initArgument isPreChange")
      ToastUtil.show(R.string.pre_environment_tip)
      args.putString("miniapp_pre_token", "experience")
    }
    // A null or empty image array adds nothing; otherwise the nested "extraLaunchOptions" bundle
    // is created if missing and flagged as having an external background image.
    backgroundImages?.takeIf { it.isNotEmpty() }?.let {
      val options = args.getBundle("extraLaunchOptions") ?: Bundle().also { i ->
        args.putBundle("extraLaunchOptions", i)
      }
      options.putBoolean("hasExternalBackgroundImage", true)
    }
    // Cached so openMiniApp builds arguments only once; later calls reuse this bundle regardless
    // of the code they pass.
    launchArguments = args
    return args
  }

  /**
   * 获取 uniqueCode
   * @return uniqueCode
   */
  val uniqueCode: String?
    get() = uniqueCodeLazy.value

  /**
   * 是否使用同一容器
   * @return 是否使用同一容器
   */
  val isTabMini: Boolean
    get() = useSameContainerLazy.value

  /**
   * 打开 MiniApp
   * @param uniqueCode 唯一码
   */
@SuppressLint("UseRequireInsteadOfGet")
fun openMiniApp(uniqueCode: String?) {
  PageBackUtils.reset()
  //初始化 Bundle
  if (launchArguments == null) launchArguments = buildArguments(uniqueCode)
  setPageDrawEnabled(true)
  //准备miniApp
  setMiniApp(createMiniApp())
  // Stops with only a log line; no error page or retry button is shown in this case.
  if (getMiniApp() == null) {
    MiniAppLogger.error("launch step", "openMiniApp error, miniApp==null")
    return
  }
  val checkBuilder = newCheckBuilder()

  //打开小程序
  val checkState = MiniAppChecker().check(checkBuilder, object : IGZLResultCallback<GZLCheckResult<*>> {
    private fun handleCheckResult(result: GZLCheckResult<*>?, fragment: GZLExternalFragment) {
      // The post may run after the fragment has lost its activity, in which case nothing is done.
      if (fragment.activity == null) return
      // A null result is not treated as a failure and follows the success path; a failed result
      // shows the error page and drops the cached MiniApp under both keys used for this fragment.
      if (result != null && !result.isSuccess) {
        fragment.showCheckError(result, fragment.getMiniApp()?.routePath)
        MiniAppManager.getInstance().removeMiniApp(fragment.getMiniAppIdValue(), fragment.getExtraId())
        if (fragment.isTabMini) {
          MiniAppManager.getInstance().removeMiniApp(fragment.getMiniAppIdValue(), "TAB_MINI")
        }
        return
      }
      fragment.switchToTab()
      fragment.applyPageStyle()
      // Must come before refreshThemeStyle, which returns early unless the page is marked loaded.
      fragment.setPageLoaded(true)
      fragment.setupNavigationButtons()
      fragment.updateTitleStyle(!fragment.isTitleSet())
      fragment.refreshThemeStyle()
      // The page id is set before the page store is bound and before startPageLoad, so both use
      // the new id and path.
      fragment.pageViewModel.setPageId(fragment.getMiniApp()?.productPageId)
      MiniAppPageStore.getInstance(fragment.getMiniAppIdValue(), fragment.getExtraId())
          .bind(fragment.pageViewModel.getCurrentPageId(), fragment.pageViewModel.getCurrentPagePath(), fragment.requireActivity())
      fragment.startPageLoad()
      fragment.updateBackButton()
      // Records when the app service finishes loading; reportPerformance turns it into the
      // first-render cost.
      fragment.getMiniApp()?.addServiceLoadedListener {
        fragment.updateFirstRenderTime(System.currentTimeMillis())
      }
    }

    override fun onResult(checkResult: GZLCheckResult<*>?) {
      MiniAppLogger.info("launch step", "----tab check finish ----")
      // Skips all work once the fragment is detaching, being removed or its activity is gone or
      // finishing.
      if (this@GZLExternalFragment.isDetached || this@GZLExternalFragment.isRemoving || this@GZLExternalFragment.activity == null || this@GZLExternalFragment.activity!!.isFinishing) return
      MiniAppLogger.info("launch step", "----tab check finish result: " + checkResult?.isSuccess)
      // initMiniApp runs in the callback itself, while the UI steps are posted to the main
      // handler.
      this@GZLExternalFragment.initMiniApp()
      val fragment = this@GZLExternalFragment
      getMainHandler().post { handleCheckResult(checkResult, fragment) }
    }
  })
  // Any state other than SUCCESS or WAITING posts an error page built from a generic failed
  // result.
  if (checkState != CheckState.SUCCESS && checkState != CheckState.WAITING) {
    val fragment = this
    getMainHandler().post {
      fragment.showCheckError(GZLCheckResult<Any>(false), fragment.getMiniApp()?.routePath)
    }
  }
}

private fun observePageConfig() {
  // Bound to viewLifecycleOwner, so the observer ends with each view and onViewCreated must
  // register it again.
  pageViewModel.getPageConfig().observe(viewLifecycleOwner) {
    updateTitleStyle(!isTitleSet())
    refreshThemeStyle()
  }
}

/**
 * Replaces the shown page: updates the view model, removes the first child of the swipe layout
 * only when it is a FrameLayout, drops the web page reference, then loads the new path; exceptions
 * from the removal are printed and swallowed.
 */
private fun switchPage(pageId: String?, pagePath: String?) {
  pageViewModel.setPageId(pageId)
  pageViewModel.setPagePath(pagePath)
  try {
    if (getSwipeLayout()?.getChildAt(0) is FrameLayout) {
      getSwipeLayout()?.removeViewAt(0)
    }
    setWebPage(null)
  } catch (error: Exception) {
    error.printStackTrace()
  }
  startPageLoad()
}

/**
 * 隐藏加载视图
 */
private fun hideLoadingView() {
  // The hint view is the loader host created lazily by showLoading.
  getHintView()?.run {
    getHintView()?.visibility = View.GONE
  }
  loadingView?.hideBlur()
}

/**
 * 仅在 isTabMini 为 true 时处理切换标签
 */
private fun switchToTab() {
    // In tab mode the first switch is detected by pageIndex == 1; it notifies the app, moves
    // pageIndex to 2, caches the app under "TAB_MINI" and tells each registered TabLoadWatcher
    // listener about state 2, removing it after notification. Later calls only notify the tab
    // switch.
    if (!isTabMini) {
        return
    }
    if (getMiniApp() != null && getMiniApp()?.pageIndex == 1) {
        val pageId = getMiniApp()?.bindProductPageId("onSwitchTab")
        MiniAppLogger.info("launch step", "[PAGE_ID_BINDING] onSwitchTab pageId=$pageId")
        getMiniApp()?.onSwitchTab(pageId, pageViewModel.getCurrentPagePath())
        getMiniApp()?.pageIndex = 2
        MiniAppManager.getInstance().putMiniApp(getMiniAppIdValue(), "TAB_MINI", getMiniApp())
        val listeners = TabLoadWatcher.getListeners(getMiniAppIdValue())
        if (listeners != null) {
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                // Null entries are skipped and left in the listener list.
                if (listener != null) {
                    listener.onLaunchStateChanged(2)
                    iterator.remove()
                }
            }
        }
    } else {
        val pageId = getMiniApp()?.bindProductPageId("onSwitchTab")
        MiniAppLogger.info("launch step", "[PAGE_ID_BINDING] onSwitchTab pageId=$pageId")
        getMiniApp()?.onSwitchTab(pageId, pageViewModel.getCurrentPagePath())
    }
    // Every tab-mode path ends by hiding the loader and recording an app show.
    prepareRenderView()
    AppStateRecorder.getInstance().onShow(getMiniAppIdValue(), getMiniApp()?.bundleData)

}

/**
 * 显示检查错误
 * @param checkResult 检查结果
 * @param uniqueCode 唯一码
 */
private fun showCheckError(checkResult: GZLCheckResult<*>?, uniqueCode: String?) {
  // Without a route path no error page is shown.
  uniqueCode ?: return
  prepareRenderView()
  showErrorPage(
    true,
    null,
    checkResult?.getErrorDetail(activity),
    getString(R.string.retry)
  ) {
    // Retry clears the error, shows the loader, drops the old web view and runs the whole open and
    // check flow again.
    hideErrorView()
    this.showLoading()
    removeWebView()
    openMiniApp(uniqueCode)
  }
}

/**
 * Called from onPageDrawFinished, onEnter and onResume, so one launch can be reported several
 * times.
 */
private fun reportPerformance() {
  val ctx = context ?: return

  // Before the draw callback pageReadyTime is 0, so totalTime is negative and prints as "--"; the
  // same applies when it is exactly zero.
  val totalTime = pageReadyTime - startTime
  val serviceTime = PerformanceTracker.getInstance().getServiceTime(getMiniAppIdValue())
  // For example startTime 1000 and firstRenderTime 1250 give "250"; a first render not yet
  // recorded leaves 0, giving "--".
  val firstRenderCost = if (firstRenderTime - startTime > 0) "${firstRenderTime - startTime}" else "--"

  val baseInfo = StringBuffer()
      .append(ctx.getString(PerformanceR.string.performanceStringD) + "：")
      .append(if (totalTime <= 0L) "--" else "$totalTime")
      .append("ms").append("\n")
      .append(ctx.getString(PerformanceR.string.performanceStringC) + "：")
      .append(serviceTime).append("ms").append("\n")
      .append(ctx.getString(PerformanceR.string.performanceStringH) + "：")
      .append(firstRenderCost).append("ms").append("\n")
      .append(ctx.getString(PerformanceR.string.performanceStringG) + "：")
      .append(jsLoadTime).append("ms").append("\n")
  LaunchTracker.getInstance().report(activity, HashMap<String, Any?>().apply {
    put("WEB_START_PAGE_TIME", startTime)
    put("WEB_ENV_ID", getMiniAppIdValue())
  }, baseInfo.toString())
}









  /**
   * 判断 miniAppId 是否相同
   * @param miniAppId 小程序ID
   * @return 是否相同
   */
  override fun isSameMiniApp(miniAppId: String?): Boolean {
    // Resolving through initMiniApp swaps the current MiniApp for the manager's cached one before
    // comparing.
    initMiniApp()
    return getMiniApp()?.appId == miniAppId
  }

  // 是否是指定的 miniAppId 和 extraId
  override fun isSameMiniAppAndExtra(miniAppId: String?, extraId: String?): Boolean {
    initMiniApp()
    // The route path holds the extraId set in createMiniApp, so both the id and the extra must
    // match.
    return getMiniApp()?.appId == miniAppId && getMiniApp()?.routePath == extraId
  }

  /**
   * Creates and configures a fresh MiniApp; it reads launchArguments and the extraId, so
   * buildArguments must have run, and in tab mode it is flagged to reload.
   */
  open fun createMiniApp(): MiniApp? {
    val app = MiniAppManager.getInstance().createMiniApp(true)
    if (app == null) return null
    app.onActivityAttached(activity)
    app.setRoutePath(getExtraId())
    app.setLifecycleBundle(launchArguments)
    app.setLoadStatus(1)
    app.setNeedReload(isTabMini)
    app.setLaunching(true)
    app.onActivityVisible(activity)
    app.setLifecycleFlag(isPageDrawEnabled())
    return app
  }

  open fun newCheckBuilder(): BackTracker.Builder {
    return BackTracker.Builder.create(getMiniApp())
  }

  fun updatePageLoaded(loaded: Boolean) {
    pageLoaded2 = loaded
  }

  fun updateFirstRenderTime(time: Long) {
    firstRenderTime = time
  }

  open fun showLoading() {
    // In tab mode the OEM flag, defaulting to true, turns the loader off completely.
    if (isTabMini) {
      val isNeedTabMiniOptimize = MiniAppSmartApi.getBoolean("oem:config", "is_need_tab_mini_optimize",
          true
      )
      if (isNeedTabMiniOptimize) {
        return
      }
    }
    // Once the page has loaded the loader is never shown again until the loaded flag is cleared.
    if (pageLoaded2) return
    // The blur controller is created on first use and reused; the loader is not shown again while
    // the hint view is already visible.
    if (getHintView() == null || getHintView()?.visibility != View.VISIBLE) {
      getHintView()?.visibility = View.VISIBLE
      if (loadingView == null) {
        loadingView = BlurBackgroundController(getHintView())
      }
      loadingView?.showBlur(getMiniAppIdValue())
    }
  }

  override fun clearViewCache() {
    viewCache2.clear()
  }

  override fun prepareRenderView() {
    val fragment = this
    // Posted so callers on any thread hide the loader on the main thread.
    getMainHandler().post { fragment.hideLoadingView() }
  }

  override fun refreshThemeStyle() {
    // Styling needs a loaded page, an attached fragment and status bar styling enabled by
    // arguments.
    if (!isPageLoaded() || activity == null || !isAdded) return
    if (!shouldShowStatusBar()) return
    MiniAppStatusBarUtils.applyStatusBar(activity, getMiniAppIdValue(), getStatusBarColor())
  }

  /**
   * Hides the loading bar, home button and back button; the relaunch and redirect observers call
   * the parent version instead.
   */
  override fun updateBackButton() {
    getLoadingBar()?.visibility = View.GONE
    hideHomeButton(null)
    getNavigationBar()?.setTitleLeft()
    getNavigationBar()?.hideBackButton()
  }

  override fun updateTitleStyle(updateTitle: Boolean?) {
    val config = pageViewModel.getPageConfig().value
    if (config == null) return
    MiniAppNavigationBarUtils.updateNavigationBar(getMiniApp(), config, getNavigationBar(), updateTitle)
  }




  ////////////////生命周期////////////////////////

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    getMiniApp()?.onActivityResult(activity, requestCode, resultCode, data)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The tracker is given the context before onCreate runs.
    ActivityTracker.getInstance().init(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
        // Binds activity state and initialises the launch tracker before the parent onCreate runs.
        bindActivityState()

        LaunchTracker.getInstance().init(requireContext())
        super.onCreate(savedInstanceState)

        //表明需要重新加载
        ThingLiveBus.of(MiniAppExternalRestartEvent::class.java).a()
            .observe(this) { model: MiniAppExternalRestartModel ->
                //miniAppId 相同，且当前 fragment extraId 为空或两者 extraId 相同时，修改状态为未加载
                if ((getMiniAppIdValue() == model.miniAppId) && (TextUtils.isEmpty(getExtraId()) || getExtraId() == model.extraId)) {

                    //卸载渲染视图
                    getSwipeLayout()?.removeView(getWebPage()?.webView)
                    //置空 WebPage
                    setWebPage(null)
                    // Clearing the loaded flag lets showLoading display the loader again before
                    // the reopen.
                    updatePageLoaded(false)
                    setRenderStarted(false)

                    //移除 miniApp 缓存
                    MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), getExtraId())

                    if (isTabMini) {
                        MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), "TAB_MINI")
                    }

                    // The reopen reuses the cached launchArguments, so the event's extraId changes
                    // nothing once arguments exist.
                    this.showLoading()
                    // The app is reopened; the event's extraId is passed as the unique code.
                    openMiniApp(model.extraId)
                }
            }

        //reLaunch 到 path
        ThingLiveBus.of(TabMiniAppRelaunchEvent::class.java).a()
            .observe(this) {model: TabMiniAppRelaunchModel ->
                if ((getMiniAppIdValue() == model.miniAppId && (TextUtils.isEmpty(getExtraId()) || getExtraId() == model.extraId))) {
                    // Switches the page first so the relaunch is reported with the new page id and
                    // path.
                    switchPage(model.pageId, model.pagePath)
                    getMiniApp()?.onRelaunch(pageViewModel.getCurrentPageId(), pageViewModel.getCurrentPagePath())
                    // 调用父类实现
                    super.updateBackButton()
                }
            }

        //redirectTo 到 path
        ThingLiveBus.of(TabMiniAppRedirectToEvent::class.java).a()
            .observe(this) { model: TabMiniAppRedirectToModel ->
                if ((getMiniAppIdValue() == model.miniAppId && (TextUtils.isEmpty(getExtraId()) || getExtraId() == model.extraId))) {
                    // The redirect is reported after the switch, with the navigation mode added.
                    switchPage(model.pageId, model.pagePath)
                    getMiniApp()?.onRedirectTo(pageViewModel.getCurrentPageId(), pageViewModel.getCurrentPagePath(), getNavigationMode())
                    // 调用父类实现
                    super.updateBackButton()
                }
            }

        // Reference point for every timing in reportPerformance; it is taken after the observers
        // are registered.
        startTime = System.currentTimeMillis()
    }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // The stub view is created once and reused when the view is recreated, so it is detached from
    // its previous parent first, since an Android view can only have one parent.
    if (getStubView() == null) setKeyViewVisibility(super.onCreateView(inflater, container, savedInstanceState))

    val parent = getStubView()!!.parent
    if (parent is ViewGroup) {
      parent.removeView(getStubView())
    }
    // Kept for onPageRenderFinished, which passes it to the container helper.
    pageContainer = container
    return getStubView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops the cached MiniApp entries this fragment created, matching the cleanup done after a
    // failed check.
    MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), getExtraId())
    if (isTabMini) {
      MiniAppManager.getInstance().removeMiniApp(getMiniAppIdValue(), "TAB_MINI")
    }
    // Removes the observer added in onViewCreated, so resume() stops firing.
    lifecycle.removeObserver(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onDetach() {
    super.onDetach()
    // Counterpart of the bind done after a successful check.
    MiniAppPageStore.getInstance(getMiniAppIdValue(), getExtraId()).detach(activity)
  }

  /**
   * Called by the host when this page becomes visible; tab mode reports a tab switch, otherwise
   * the app becomes the manager's current app and gets an app show.
   */
  fun onEnter() {
    setPageLoaded(true)

    refreshThemeStyle()

    if (isTabMini) {
      getMiniApp()?.onSwitchTab(pageViewModel.getCurrentPageId(), pageViewModel.getCurrentPagePath())
    } else {
      MiniAppManager.getInstance().setCurrentMiniApp(getMiniApp())
      getMiniApp()?.onAppShow(null)
    }

    reportPerformance()
  }

  /**
   * Reverses onEnter; in tab mode the current app and its visibility are left unchanged.
   */
  fun onLeave() {
    setPageLoaded(false)
    if (!isTabMini) {
      MiniAppManager.getInstance().setCurrentMiniApp(null)
      getMiniApp()?.onAppHide()
    }
  }

  override fun onResume() {
    super.onResume()
    // Only for this fixed unique code is the activity attached to the MiniApp again on every
    // resume.
    if (TextUtils.equals(uniqueCode, "ENTRY_UNIQUE_CODE_PLACEHOLDER")) {
      getMiniApp()?.onActivityAttached(activity)
    }
    reportPerformance()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Later view creations only observe the page config again; the loader, the open call and the
    // home handler are set up once per fragment instance.
    if (viewCreated) {
      this.observePageConfig()
      return
    }
    viewCreated = true
    super.onViewCreated(view, savedInstanceState)

    this.showLoading()
    openMiniApp(uniqueCode)

    // Home relaunches to the app's entry page under a freshly bound page id.
    getNavigationBar()?.setOnHomeClickListener {
      val pageId = getMiniApp()?.bindProductPageId("refreshHome")
      val appConfig = getMiniApp()?.appConfig?.entryPagePath
      switchPage(pageId, appConfig)
      getMiniApp()?.onRelaunch(pageViewModel.getCurrentPageId(), pageViewModel.getCurrentPagePath())
      updateBackButton()
    }

    this.observePageConfig()
    // Registers resume(), which then runs on each resume until onDestroy removes it.
    lifecycle.addObserver(this)
  }

  /**
   * Runs after a page load has completed, alongside onResume, to restore tab state or make this
   * app the manager's current one.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun resume() {
    if (isPageLoaded()) {
      if (isTabMini) {
        getMiniApp()?.onSwitchTab(pageViewModel.getCurrentPageId(), pageViewModel.getCurrentPagePath())
        AppStateRecorder.getInstance().onShow(getMiniAppIdValue(), getMiniApp()?.bundleData)
      } else {
        MiniAppManager.getInstance().setCurrentMiniApp(getMiniApp())
      }
    }
  }
}
