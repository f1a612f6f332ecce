package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.DeviceInfo
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.zenlanex.smart.gzlminiapp.webview.js.IGZLJSInjectContent

/**
 * Static constant JavaScript injector
 *
 * Injects constants such as platform, pixel ratio, safe area insets and system info into the mini app script.
 */
class StaticConstantJsInjector : IGZLJSInjectContent {

    /**
     * The tracker is created and initialised with the app context on first use of any lazy value
     * below, not when the injector is built.
     */
    private val sdkInstance: ActivityTracker by lazy {
        ActivityTracker.getInstance().apply { init(ServiceLocator.getContext()) }
    }

    private val deviceInfo: DeviceInfo by lazy {
        sdkInstance.deviceInfo
    }

    private val safeAreaInfo: SafeAreaInfo by lazy {
        sdkInstance.safeAreaInfo
    }

    private val systemInfo: SystemInfo by lazy {
        // Read once with a null argument and cached for the injector's lifetime, so later system
        // changes are not picked up.
        sdkInstance.getSystemInfo(null)
    }

    /**
     * Returns the relative path of the injected JS script file.
     */
    override fun getScriptPath(): String? {
        return "mini_app_js/gzlStaticConstant.js"
    }

    /**
     * Returns the inlined JavaScript script content; none is provided here.
     */
    override fun getInlineContent(): String? {
        return null
    }

    /**
     * Returns the placeholder keys of the script and the values that replace them.
     */
    override fun getInjectedParams(miniApp: MiniApp?): Array<Pair<String, String>> {
        // Keys go through wrapTemplate so they match the placeholders in the script, and every
        // value is passed as a string.
        return arrayOf(
            wrapTemplate("platform") to deviceInfo.platform,
            wrapTemplate("pixelRatio") to deviceInfo.pixelRatio.toString(),
            wrapTemplate("safeTop") to safeAreaInfo.top.toString(),
            wrapTemplate("safeLeft") to safeAreaInfo.left.toString(),
            wrapTemplate("safeRight") to safeAreaInfo.right.toString(),
            wrapTemplate("safeBottom") to safeAreaInfo.bottom.toString(),
            wrapTemplate("language") to systemInfo.language.replace("'","\\'"),
            wrapTemplate("systemVersion") to systemInfo.systemVersion,
            wrapTemplate("brand") to systemInfo.brand.replace("'","\\'"),
            wrapTemplate("containerVersion") to GZLMiniAppVersion.getContainerVersion(),
            wrapTemplate("appName") to systemInfo.appName,
            wrapTemplate("appVersion") to systemInfo.appVersion,
            wrapTemplate("appIcon") to systemInfo.appIcon,
            wrapTemplate("timeZone") to systemInfo.timeZone.replace("'","\\'"),
            wrapTemplate("countryCode") to systemInfo.countryCode,
            wrapTemplate("regionCode") to (MiniAppSmartApi.getRegionCode() ?: ""),
            wrapTemplate("isPreload") to "true",
        )
    }

}
