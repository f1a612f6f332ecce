/*
 * Drives one mini-app launch at a time from an activity and a launch bundle. open and launch keep
 * the activity weakly, copy bundle fields into state, then launchMiniApp reuses a cached MiniApp
 * or creates one, and openMiniApp configures it and starts a check. When that check reports
 * WAITING for an uncached app, the loading page opens either at once or after a device-dependent
 * delay on a main-thread handler. Opening the page starts a wait timer; callbacks given to
 * runWhenReady are queued while that timer is pending and get the loadingShown flag when it fires.
 * A bus close event clears the flag and any delayed start.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageShowErrorEvent
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageShowErrorModel
import com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity
import com.calverex.android.eventbus.ThingLiveBus
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 小程序加载页管理类
 */
class LoadingLauncher private constructor() {
    /**
     * Bundle from the last open call; later steps read keys such as "uniqueCode", "routeName" and
     * "groupId" straight from it instead of from fields.
     */
    private var launchBundle: Bundle? = null

    private var miniAppId: String? = null

    private var aiPtChannel: String? = null

    private var extraId: String? = null

    private var devType: Int? = null

    private var productId: String? = null


    private var timestamp: Long = 0
    private var miniprogramVersion: String? = null
    private var ignoreAiPtChannelCache = false

    private var miniappPreToken: String? = null

    private var miniAppInfo: MiniAppInfo? = null
    /**
     * Held weakly so the launcher does not keep the caller's activity alive; each step that needs
     * it calls get() again and stops when it is gone.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val tag = "GZLLoadingUtil"
    /**
     * Every delayed task and the error event are posted to the main looper, so timers and queued
     * callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set once the loading activity is started; cleared at the start of launchMiniApp, on the
     * close event and by resetLoadingShown, and it keeps openLoadingPage from opening twice.
     */
    private val loadingShown = AtomicBoolean(false)

    /**
     * Callbacks handed to runWhenReady while the wait timer is pending; null entries are kept and
     * skipped by the safe call when invoked.
     */
    private val pendingCallbacks = mutableListOf<((Boolean) -> Unit)?>()

    /**
     * Non-null means the wait timer is scheduled and has not fired or been cleared yet, which is
     * how runWhenReady decides to queue.
     */
    private var waitPageRunnable: Runnable? = null
    private var pendingRunnable: Runnable? = null

    /**
     * Recomputed from the route by updateWaitDelay right before each scheduling.
     */
    private var waitDelay = 300L

    /**
     * The close-event observer is registered once per instance, from a pool thread.
     */
    init {
        ThreadPools.getExecutor().execute {
            observeCloseEvent(this)
        }
    }

    companion object {
        @JvmStatic
        val defaultInstance: LoadingLauncher = getOrCreate()

        private var sInstance: LoadingLauncher? = null

        /**
         * Double-checked creation under the class lock; defaultInstance holds the result taken
         * when the companion is initialized.
         */
        private fun getOrCreate(): LoadingLauncher = sInstance ?: synchronized(LoadingLauncher::class.java) {
            sInstance ?: LoadingLauncher().also { sInstance = it }
        }
    }

    /**
     * Opens only when the activity is still alive, a bundle is set and the page is not already
     * shown; the wait timer is scheduled before the activity starts.
     */
    private fun openLoadingPage() {
        val activity = activityRef?.get()
        val bundle = launchBundle
        if (activity != null && bundle != null && !loadingShown.get()) {
            scheduleWaitPage()
            GZLLoadingActivity.Launcher.start(activity, bundle)
            loadingShown.set(true)
            MiniAppLogger.info("GZLLoading", "open-loading")
        }
    }

    /**
     * Returns the checker's state, or null when no checker is installed. The result callback
     * refreshes miniAppId from the bundle; on a failed result it posts the error event after 1000
     * ms and records the error, while a null or successful result is only logged.
     */
    private fun startCheck(checkBuilder: BackTracker.Builder): CheckState? =
        StepInfoManager.getChecker()?.check(checkBuilder) { result: GZLCheckResult<*>? ->
            miniAppId = launchBundle?.getString("miniAppId", "")
            MiniAppLogger.debug("launch step", "checkResult=" + JSON.toJSONString(result))
            if (result != null && !result.isSuccess) {
                MiniAppLogger.error("launch step", "check error:" + result.errorMessage + "(" + result.errorCode + ")")
                //show error event
                handler.postDelayed({
                    ThingLiveBus.of<LoadingPageShowErrorEvent>(LoadingPageShowErrorEvent::class.java).loadingPageShowError()
                        .send(LoadingPageShowErrorModel(miniAppId, extraId, result))
                }, 1000L)
                //record error state
                AppStateRecorder.getInstance()
                    .recordCheckError(miniAppId, launchBundle, result.errorCode, result.errorMessage)
            }
        }

    /**
     * With isRetry false the launch stops when the same id, extra id and unique code are already
     * running; resumeLaunch passes true to skip that test.
     */
    private fun launchMiniApp(isRetry: Boolean) {
        val uniqueCode = launchBundle?.getString("uniqueCode")
        if (!isRetry && MiniAppManager.getInstance().isRunning(miniAppId, extraId, uniqueCode)) {
            MiniAppLogger.error("launch step", "---miniApp is already running---,return ")
            return
        }
        MiniAppManager.getInstance().markLaunching(miniAppId, extraId, uniqueCode)
        // Cleared so this launch may open its own loading page even if a previous one set the
        // flag.
        loadingShown.set(false)
        var hasCache = false
        val cachedMiniApp = MiniAppCacheManager.instance.findCachedApp(miniAppId, extraId)
        var miniApp: MiniApp? = cachedMiniApp?.getMiniApp()
        if (miniApp != null && cachedMiniApp != null) {
            // A nonzero release reason drops the cached instance and its page store, so a new
            // MiniApp is created below.
            val release = cachedMiniApp.getReleaseReason(launchBundle)
            if (release != 0) {
                ExitTracker.trackRelease(miniApp, release)
                MiniAppCacheManager.instance.removeFromCache(cachedMiniApp)
                MiniAppPageStore.getInstance(miniAppId, extraId).clear()
                miniApp = null
            }
        }
        if (miniApp == null) {
            // The unique code is only resolved when no channel is given together with the id
            if (!TextUtils.isEmpty(miniAppId) && (!TextUtils.isEmpty(aiPtChannel) || TextUtils.isEmpty(
                    launchBundle?.getString("uniqueCode")
                ))
            ) {
                miniApp = MiniAppManager.getInstance()
                    .create(miniAppId, aiPtChannel, ignoreAiPtChannelCache, devType!!, productId)
            } else {
                // Reached when miniAppId is empty, or when it is set with an empty channel and a
                // non-empty "uniqueCode"; for example id "a", channel "" and a uniqueCode creates
                // from the parsed id and channel, and a failed parse falls back to id and channel.
                val miniAppUniqueCodeInfo = ArrayRegistry.parseUniqueCode(launchBundle?.getString("uniqueCode") ?: "")
                if (miniAppUniqueCodeInfo != null) {
                    MiniAppLogger.info(tag, miniAppUniqueCodeInfo.getMiniprogramId() + " " + miniAppUniqueCodeInfo.getChannelId())
                    miniApp = MiniAppManager.getInstance().create(
                        miniAppUniqueCodeInfo.getMiniprogramId(),
                        miniAppUniqueCodeInfo.getChannelId(),
                        ignoreAiPtChannelCache,
                        devType!!,
                        productId
                    )
                } else {
                    miniApp = MiniAppManager.getInstance()
                        .create(miniAppId, aiPtChannel, ignoreAiPtChannelCache, devType!!, productId)
                }
            }
        } else {
            // A reused instance makes openMiniApp skip the loading-page path entirely.
            hasCache = true
        }
        ExitTracker.trackLaunch(miniApp)
        openMiniApp(miniApp, hasCache)
    }

    private fun scheduleWaitPage() {
        waitPageRunnable = Runnable { onWaitPageTimeout(this) }
        updateWaitDelay()
        handler.postDelayed(waitPageRunnable!!, waitDelay)
    }

    /**
     * Missing keys fall back to empty strings, ignoreAiPtChannelCache true, devType 1, timestamp 0
     * and a null pre token.
     */
    private fun readBundle(bundle: Bundle) {
        miniAppId = bundle.getString("miniAppId", "")
        aiPtChannel = bundle.getString("aiPtChannel", "")
        ignoreAiPtChannelCache = bundle.getBoolean("ignoreAiPtChannelCache", true)
        extraId = bundle.getString("extraId", "")
        devType = bundle.getInt("devType", 1)
        ActivityTracker.getInstance().setDevType(devType ?: 1)
        productId = bundle.getString("productId", "")
        miniappPreToken = bundle.getString("miniapp_pre_token", null)
        timestamp = bundle.getLong("timestamp", 0)
        miniprogramVersion = bundle.getString("miniprogramVersion", "")
    }

    /**
     * Without a MiniApp or a live activity nothing is attached and no check runs.
     */
    private fun openMiniApp(miniApp: MiniApp?, hasCache: Boolean) {
        if (miniApp == null || activityRef?.get() == null) {
            MiniAppLogger.error("launch step", "GZLLoadingUtil.openMiniApp,activity == null || bundle == null,return")
            return
        }
        miniApp.attachContext(activityRef?.get())
        miniApp.setLifecycleBundle(launchBundle)
        // Gets a clone of the launch bundle, separate from the instance passed to
        // setLifecycleBundle.
        miniApp.setLaunchExtras(launchBundle?.clone() as? Bundle)
        miniApp.setAppId(miniAppId)
        miniApp.bundleData.putString("aiPtChannel", aiPtChannel)
        miniApp.bundleData.putBoolean("ignoreAiPtChannelCache", ignoreAiPtChannelCache)
        miniApp.setRoutePath(extraId)
        miniApp.setLaunchType(devType ?: 1)
        miniApp.setLoadStatus(0)
        // Bundle.getLong yields 0 for a missing key, and a missing bundle also gives 0.
        miniApp.relationInfo.groupId = launchBundle?.getLong("groupId") ?: 0L
        miniApp.setLastRoute(launchBundle?.getString("miniAppTransition", ""))
        MiniAppManager.getInstance().attach(miniApp, launchBundle)
        val checkBuilder = BackTracker.Builder.create(miniApp)
        checkBuilder.setProductId(productId).setTimestamp(timestamp).setPreToken(miniappPreToken).setMiniAppInfo(miniAppInfo)
            .setVersion(miniprogramVersion)
        val checkState = startCheck(checkBuilder)
        // Only a fresh instance whose check is WAITING gets a loading page; the parsed unique code
        // fills in an empty id or channel for the local app-info lookup. No local info opens the
        // page at once; otherwise opening is delayed.
        if (!hasCache && checkState == CheckState.WAITING) {
            val uniqueCode = launchBundle?.getString("uniqueCode") ?: ""
            val uniqueCodeInfo = ArrayRegistry.parseUniqueCode(uniqueCode)
            val appInfoEntity = MiniAppUtils.findMiniAppInfo(
                if (TextUtils.isEmpty(miniAppId) && uniqueCodeInfo != null) uniqueCodeInfo.getMiniprogramId() else miniAppId,
                if (TextUtils.isEmpty(aiPtChannel) && uniqueCodeInfo != null) uniqueCodeInfo.getChannelId() else aiPtChannel,
                miniApp.versionCode
            )
            if (appInfoEntity == null) {
                openLoadingPage()
                return
            }
            pendingRunnable = Runnable { onStartLoading(this) }
            // The delayed start can be cancelled by the close event or by runWhenReady before it
            // runs.
            handler.postDelayed(pendingRunnable!!, getLoadingDelay(activityRef?.get()!!))
        }
    }

    /**
     * Opens the page, then drops the pending reference so later cancels have nothing to remove.
     */
    private fun onStartLoading(launcher: LoadingLauncher) {
        MiniAppLogger.info("GZLLoading", "start-loading")
        launcher.openLoadingPage()
        launcher.cancelPendingRunnable()
    }

    /**
     * A HIGH level device waits 500 ms before showing the page; every other level gets 0 ms, so
     * the post runs on the next loop pass.
     */
    private fun getLoadingDelay(context: Context): Long = when (DeviceUtil.getDeviceLevel(context)) {
        DeviceUtil.Level.HIGH -> 500L
        else -> 0L
    }

    private fun cancelPendingRunnable() {
        pendingRunnable?.let {
            MiniAppLogger.info("GZLLoading", "remove")
            handler.removeCallbacks(it)
        }
        pendingRunnable = null
    }

    /**
     * Queued callbacks are dropped without being invoked.
     */
    private fun clearTimers() {
        pendingCallbacks.clear()
        waitPageRunnable?.let { handler.removeCallbacks(it) }
        waitPageRunnable = null
    }

    private fun updateWaitDelay() {
        val route = launchBundle?.getString("routeName")
        // For example routeName "addMiniApp" or "addIDEMiniApp" gives 1000 ms; any other route, or
        // none, gives 300 ms.
        waitDelay = if ("addMiniApp" == route || "addIDEMiniApp" == route) {
            1000L
        } else {
            300L
        }
    }

    /**
     * Each queued callback receives the flag as it stands when the timer fires; the queue and
     * timer are then cleared, so later runWhenReady calls answer at once.
     */
    private fun onWaitPageTimeout(launcher: LoadingLauncher) {
        MiniAppLogger.info("GZLLoading", "waitPageAnimRunnable " + launcher.pendingCallbacks.size)
        for (callback in launcher.pendingCallbacks) {
            callback?.invoke(launcher.loadingShown.get())
        }
        launcher.pendingCallbacks.clear()
        launcher.clearTimers()
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered for the instance's
     * lifetime.
     */
    private fun observeCloseEvent(launcher: LoadingLauncher) {
        ThingLiveBus.of<LoadingPageCloseEvent>(LoadingPageCloseEvent::class.java).loadingPageClose()
            .observeForever {
                MiniAppLogger.info("GZLLoading", "LoadingPageCloseEvent-Util")
                launcher.loadingShown.set(false)
                launcher.cancelPendingRunnable()
            }
    }

    /**
     * 通知动画等待队列中，加载页已拉起
     */
    fun runWhenReady(navigatorCallback: ((Boolean) -> Unit)?) {
        // While the wait timer is pending the callback waits for it; otherwise any delayed loading
        // start is cancelled and the callback is invoked now with the current flag.
        if (waitPageRunnable != null) {
            pendingCallbacks.add(navigatorCallback)
        } else {
            cancelPendingRunnable()
            navigatorCallback?.invoke(loadingShown.get())
        }
    }

    /**
     * 重置加载页
     */
    fun reset() {
        clearTimers()
        cancelPendingRunnable()
        // Removes everything posted to this handler, including a delayed error event from
        // startCheck.
        handler.removeCallbacksAndMessages(null)
        pendingCallbacks.clear()
    }

    fun getLoadingShown(): AtomicBoolean = loadingShown

    fun resetLoadingShown() {
        loadingShown.set(false)
    }

    /**
     * The start time is recorded even when the call is rejected for a null argument.
     */
    fun open(activity: Activity?, bundle: Bundle?) {
        LaunchTimeRecorder.getInstance().setStartTime(System.currentTimeMillis())
        if (activity == null || bundle == null) {
            MiniAppLogger.error("launch step", "GZLLoadingUtil.openMiniApp,activity == null || bundle == null,return")
            return
        }
        activityRef = WeakReference(activity)
        launchBundle = bundle
        readBundle(bundle)
        launchMiniApp(false)
        // Called after launchMiniApp returns, including when it stopped early because the app was
        // already running.
        LaunchReporter.getInstance().onLaunchFinished()
    }

    fun launch(activity: Activity?, bundle: Bundle?) {
        // Installs a fresh LaunchStepInfo before opening; calling open directly keeps whatever
        // step info is already set.
        StepInfoManager.setStepInfo(LaunchStepInfo())
        open(activity, bundle)
    }

    /**
     * Reuses the bundle and fields from the last open; only the activity is replaced, and the
     * running check is bypassed.
     */
    fun resumeLaunch(activity: Activity) {
        activityRef = WeakReference(activity)
        launchMiniApp(true)
    }
}
