/*
 * Sets up the mini-app runtime once per process and tracks which activity is in the foreground.
 * start() runs one blocking coroutine. It may reload the preloaded web view, publishes version
 * parameters as JSON and sends duration, session clearing and theme reset to the IO dispatcher. It
 * then registers login, relation, theme and activity listeners, waits on a startup gate and only
 * then marks itself initialized. Startup with a logged-in user and onLogin both lead to
 * refreshOnFirstLaunch, which the isActive flag lets do its work once. Relation, login and theme
 * events each clear the mini-app cache.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.compliance.permission.PermissionStateManager
import com.zenlanex.smart.gzlminiapp.core.event.IThemeChangeEvent
import com.zenlanex.smart.gzlminiapp.core.event.ThemeChangeModel
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnLoginEvent
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnRelationChangeListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnThemeChangeListener
import com.calverex.android.eventbus.ThingLiveBus
import java.lang.ref.WeakReference

class AppLifecycleManager {
    companion object {
        /**
         * A weak reference, so holding it does not keep a finished activity alive; it is replaced
         * on every resume and cleared on destroy.
         */
        private var currentActivityRef: WeakReference<Activity?>? = null

        /**
         * Set only after every step of start() has returned, so a call that did not get that far
         * leaves later calls free to run the whole sequence again.
         */
        @Volatile
        private var isInitialized: Boolean = false

        // Stays true until the first-launch refresh has run once.
        @Volatile
        private var isActive: Boolean = true

        /**
         * Returns null before any activity has resumed, after the tracked activity is destroyed,
         * or once it has been collected.
         */
        @JvmStatic
        val currentActivity: Activity?
            get() = currentActivityRef?.get()

        private fun registerActivityCallbacks() {
            val app = MiniAppUtils.application
            app.registerActivityLifecycleCallbacks(ActivityTracker())
            AppStatusObserver.getInstance().attach(MiniAppUtils.application)
        }

        private fun registerHomeChangeListener() {
            MiniAppSmartApi.addRelationChangeListener(RelationChangeListener())
        }

        private fun registerLoginListener() {
            // If a user is already logged in when start() runs, the refresh happens now instead of
            // waiting for a login event; TextUtils.isEmpty treats null and "" the same.
            val uid = MiniAppSmartApi.uid
            if (!TextUtils.isEmpty(uid)) {
                refreshOnFirstLaunch()
            }
            MiniAppSmartApi.registerLoginEvent(LoginStateListener())
        }

        private fun registerThemeListener() {
            MiniAppSmartApi.addThemeChangeListener(ThemeChangeListener())
        }

        private fun startAnalytics() {
            KitWhiteListInterceptor.Companion.fetchWhiteList()
        }

        /**
         * isActive is cleared only after the cold start and sync refresh return, so if either
         * throws, the next caller retries. After one success, later logins skip this block.
         */
        private fun refreshOnFirstLaunch() {
            if (isActive) {
                val cb = VersionTypeUtils.firstNetworkCallback()
                if (cb == null) {
                    MiniAppLogger.info("launch step", "firstNetwork set callback null")
                    VersionTypeUtils.setFirstNetworkCallback(null)
                }
                ColdStartManager.Companion.get().start()
                SyncCoordinator.refresh()
                isActive = false
            }
        }

        private fun clearSession() {
            MiniAppUtils.clear()
        }

        private fun reloadWebView() {
            WebPreloader.getInstance().reload()
        }

        @JvmStatic
        fun start() {
            // Makes repeat calls no-ops once a full startup has completed.
            if (isInitialized) return

            CoroutineLauncher.runBlocking {
                // The web view reload is skipped only when SDK_INT equals 35.
                if (Build.VERSION.SDK_INT != 35) reloadWebView()

                // A failure here is printed and does not stop startup. Kit entries are added after
                // the two fixed keys, so a kit named "container" would overwrite the container
                // version; a null local version is sent as "".
                runCatching {
                    val params = HashMap<String, String>()
                    params["container"] = GZLMiniAppVersion.getContainerVersion()
                    params["basicLib"] = VersionTypeUtils.getLocalVersion().orEmpty()

                    val extended = GZLMiniAppVersion.getContainerKits()
                    if (extended != null) params.putAll(extended)

                    MiniAppSmartApi.setBaseParams(JSON.toJSONString(params))
                }.onFailure { t ->
                    t.printStackTrace()
                }

                CoroutineLauncher.withContext(DispatcherProvider.io()) {
                    MiniAppManager.setDuration(DurationUtils.getDuration())
                }

                ArrayRegistry.initialize()
                MiniAppManager.getInstance().setAppHandler(DefaultAppHandler())

                CoroutineLauncher.withContext(DispatcherProvider.io()) {
                    clearSession()
                }

                // registerLoginListener can trigger the first-launch refresh immediately, before
                // the relation, theme and activity listeners are registered.
                startAnalytics()
                registerLoginListener()
                registerHomeChangeListener()
                registerThemeListener()
                registerActivityCallbacks()

                CoroutineLauncher.withContext(DispatcherProvider.io()) {
                    MiniAppTheme.Companion.reset()
                }

                // Blocks until the gate reports ready; isInitialized stays false until then.
                StartupGate.Companion.get().awaitReady()

                isInitialized = true
            }
        }

        private class ActivityTracker : EmptyActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(activity: Activity) {
                // The identity check stops an older activity's destruction from clearing a newer
                // one. For example, A resumes, then B resumes, then A is destroyed: the reference
                // still points to B.
                if (currentActivityRef?.get() === activity) {
                    currentActivityRef = null
                }
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivityRef = WeakReference<Activity?>(activity)
            }
        }

        private class RelationChangeListener : OnRelationChangeListener {
            override fun onCurrentRelationRemoved(gid: Long?, name: String?, byCurrentUser: Boolean?) {
                MiniAppCacheManager.instance.clearCache()
                MiniAppLogger.info("addHomeChangeListener", "onCurrentRelationRemoved")
            }

            override fun onRelationShift(gid: Long?, name: String?) {
                MiniAppCacheManager.instance.clearCache()
                MiniAppLogger.info("addHomeChangeListener", "onRelationShift name=$name")
            }
        }

        private class LoginStateListener : OnLoginEvent {
            override fun onLogin() {
                MiniAppCacheManager.instance.clearCache()
                // Only the first refresh does any work, so later logins just clear the cache.
                refreshOnFirstLaunch()
            }

            /**
             * Resets permissions, drops the session and clears every cache and app. isActive is
             * not reset, so a later login does not rerun the first-launch refresh.
             */
            override fun onLogout() {
                PermissionStateManager.Companion.get().reset()

                MiniAppUtils.setSession(null)
                MiniAppUtils.clearCache()
                MiniAppCacheManager.instance.clearCache()
                MiniAppManager.getInstance().clearAll()
                SessionHolder.get().clear()
            }
        }

        private class ThemeChangeListener : OnThemeChangeListener {
            override fun onUiModeChanged(isDark: Boolean) {
                // The value sent to the page comes from MiniAppNavigationBarUtils.isDarkMode(), not from the
                // isDark argument.
                val script = "javascript:window.gzlConstant.systemInfo.theme='" +
                        (if (MiniAppNavigationBarUtils.isDarkMode()) "dark" else "light") + "'"
                WebPreloader.getInstance().evaluateJavascript(script)

                // The theme cache refresh and reset run through EventDispatcher, and the app
                // notification is posted to the main looper from inside that block, so apps are
                // notified only after the reset.
                EventDispatcher.execute {
                    ThemeCache.refresh()
                    MiniAppTheme.Companion.reset()
                    Handler(Looper.getMainLooper()).post { notifyThemeChanged(isDark) }
                }

                MiniAppCacheManager.instance.clearCache()
            }

            companion object {
                /**
                 * Null entries are skipped. Each app gets checkThemeAndLoad and then onThemeChange
                 * with the listener's isDark argument, and one bus event follows for all of them.
                 */
                private fun notifyThemeChanged(isDark: Boolean) {
                    val apps = MiniAppManager.getInstance().getApps()
                    for (app in apps.values) {
                        if (app != null) {
                            app.checkThemeAndLoad(isDark)
                            app.onThemeChange(isDark)
                        }
                    }
                    ThingLiveBus.of(IThemeChangeEvent::class.java).themeChanged()
                        .send(ThemeChangeModel(isDark))
                }
            }
        }
    }
}
