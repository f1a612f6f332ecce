/*
 * Turns a language debug mode on or off for the network layer and a debug overlay. init runs once
 * and registers an activity listener. For a logged-in user it also refreshes user info and then
 * applies the mode. applyDebugMode asks the debug status service whether a debug locale is active
 * and enables or disables both parts to match.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Application
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.dynamic.string.api.AbsLanguageDebugStatusService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.language.debug.tool.manager.ActivityLifeManager
import com.calverex.smart.language.debug.tool.manager.LanguageDebugActivityListener
import com.calverex.smart.sdk.api.IResultCallback

/** Compile-only: nothing in the build calls it. */
object LanguageDebugTool {
    private var initialized = false

    @SuppressLint("StaticFieldLeak")
    private var debugService: AbsLanguageDebugStatusService? = null
    private var isShowDebug = false
    fun init(application: Application) {
        // Repeated calls are ignored after the first.
        if (initialized) return
        initialized = true
        refreshUser()

        ActivityLifeManager.getInstance().init(application)
        ActivityLifeManager.getInstance().addListener(LanguageDebugActivityListener.getInstance())
    }

    private fun refreshUser() {
        val userPluginApi =
            PluginManager.service(IThingUserAggregationPlugin::class.java)
        if (userPluginApi?.userCoreManager?.isLogin == true) {
            val userInstance = ThingHomeSdk.getUserInstance()
            userInstance?.updateUserInfo(object : IResultCallback {
                // An error leaves the debug state as it was.
                override fun onError(code: String?, error: String?) {
                }

                override fun onSuccess() {
                    applyDebugMode()
                }
            })
        }
    }

    fun isDebugMode(): Boolean {
        // The service is looked up lazily and cached; a null lookup is retried on the next call.
        if (debugService == null) {
            debugService =
                ServiceLocator.getInstance().getService(AbsLanguageDebugStatusService::class.java.name) as AbsLanguageDebugStatusService?
        }
        val service = debugService
        if (service != null) {
            L.i(
                "LangDebugTool",
                "isDebugMode:" + service.isDebugLocaleActive()
            )
            return service.isDebugLocaleActive()
        }
        // With no service the mode counts as off.
        return false
    }

    /**
     * This flag is stored on its own and is not tied to the debug mode.
     */
    fun setShowDebug(showDebug: Boolean) {
        isShowDebug = showDebug
    }

    fun isShowDebug(): Boolean {
        return isShowDebug
    }

    fun applyDebugMode() {
        if (isDebugMode()) {
            ThingSmartNetWork.setLangDebug(true)
            val context = ActivityLifeManager.getInstance().getCurrentActivity()
            // The overlay is shown only when an activity is current; the network flag is set
            // either way.
            context?.let { LanguageDebugHelper.getInstance().show(it) }
        } else {
            disableDebugMode()
        }
    }

    fun disableDebugMode() {
        ThingSmartNetWork.setLangDebug(false)
        LanguageDebugHelper.getInstance().hide()
    }

}
