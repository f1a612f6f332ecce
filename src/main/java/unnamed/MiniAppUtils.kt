package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** The mini app container's shared helpers: the app, and whether this is a debug run. */
object MiniAppUtils {

    @JvmStatic
    val application: Application
        get() = ServiceLocator.getApplication()

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun isDebug(): Boolean = DebugFlags.isDebug()

    /** The key (extra id) a mini app runs under for the client a plug-in call came through. */
    @JvmStatic
    fun getClientKey(client: PluginClient?): String? = client?.extras?.getString("extraId")

    /** Readies the mini app before a dialog of it shows; no line says what more it needs here. */
    @JvmStatic
    fun prepare(app: MiniApp?) {
    }

    /** The container's session (the logged-in user's, while the container runs): dropped on logout. */
    @Volatile
    private var session: Any? = null

    @JvmStatic
    fun setSession(value: Any?) {
        session = value
    }

    /** Drops the container's session. */
    @JvmStatic
    fun clear() = setSession(null)

    /** The container's own caches: the kept mini apps (MiniAppCacheManager). */
    @JvmStatic
    fun clearCache() = MiniAppCacheManager.instance.clearCache()

    /** The title a mini app's pages set for its navigation bar (bundle "navigationTitle"), or null. */
    @JvmStatic
    fun getNavigationTitle(app: MiniApp): String? = app.bundleData.getString("navigationTitle")

    /**
     * The debug console script injected into a mini app's logic layer: the developer tools'
     * console is not in the tree, so there is none.
     */
    @JvmStatic
    fun getVConsoleScript(app: MiniApp): String? = null

    /** A page's key in the config's pages: its path without a leading slash or a query ("/pages/a?x=1" gives "pages/a"). */
    @JvmStatic
    fun getPageKey(path: String?): String = path.orEmpty().trimStart('/').substringBefore('?')

    /**
     * A mini app's address (godzilla://<mini app id>[/<page path>][?<query>]) into a launch bundle,
     * as its route reads it (MiniAppRouteHandler): the id, the page path as its extra id, the query's
     * parameters.
     */
    @JvmStatic
    fun parseUrlToBundle(url: String?, bundle: Bundle) {
        val uri = Uri.parse(url ?: return)
        if ("godzilla" != uri.scheme) return
        bundle.putString("miniAppId", uri.host)
        uri.path?.trim('/')?.takeIf { it.isNotEmpty() }?.let { bundle.putString("extraId", it) }
        for (key in uri.queryParameterNames) {
            bundle.putString(key, uri.getQueryParameter(key))
        }
    }

    /** Whether a navigation may run: the app's double-tap guard drops one that comes too soon after the last tap. */
    @JvmStatic
    fun canNavigate(): Boolean = !ThingDoubleClickGuard.isDoubleClick()

    /** 0 for a released mini app; 1 for one the developer tools debug. */
    @JvmStatic
    fun getEnvType(info: MiniAppInfo?): Int =
        if (info?.miniProgramId?.let { MiniAppDebugHelper.isMiniAppDebug(it) } == true) 1 else 0

    @JvmStatic
    fun findMiniAppInfo(miniAppId: String?, channelId: String?, version: Any?): MiniAppInfo? =
        MiniAppRepository.find(miniAppId, channelId)

    /** The container's "more" menu is shown (no line turns it off). */
    @JvmStatic
    fun canShowMore(): Boolean = true

    /** A mini app's info dialog (MiniAppInfoDialog): its function apps, detail entry and basic info; extra is the page's user agent. */
    @JvmStatic
    fun showAppInfo(context: Context, app: MiniApp?, extra: String?) {
        val activity = context as? Activity ?: return
        if (app == null) return
        MiniAppInfoDialog.create2(activity)
            .setFunctionAppInfo(app)
            .setDetailEntry(app)
            .setBasicInfo(app, app.appInfo, app.frameworkInfo, extra, MiniAppDebugHelper.getJsEngineType().name)
            .show()
    }

    /** The info dialog's detail entry: no line tells when it is offered, so it is not. */
    @JvmStatic
    fun isDetailEntryVisible(app: MiniApp): Boolean = false

    /** A preview version: nothing in a mini app's info marks one. */
    @JvmStatic
    fun isPreview(info: MiniAppInfo): Boolean = false

    /** The user agent as the info dialog shows it (empty when the page has none). */
    @JvmStatic
    fun formatUserAgent(userAgent: String?): String = userAgent.orEmpty()

    /** The container's white mark: none is set here. */
    @JvmStatic
    fun getWhiteMark(): String = ""

    /** The host app's id: its package name. */
    @JvmStatic
    fun getAppId(): String = application.packageName

    /** A mini app's debug panel: its id, the version shown, the page path and the debug settings in force. */
    @JvmStatic
    fun showDebugPanel(context: Context, miniAppId: String?, info: MiniAppInfo?, path: String?, extra: String?) {
        AlertDialog.Builder(context)
            .setTitle(miniAppId)
            .setMessage(listOfNotNull(info?.versionCode, path, extra, MiniAppDebugHelper.getDebugSummary().takeIf { it.isNotEmpty() }).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A text of the mini app's strings (its locale's strings from its config): the key's text, else the key itself. */
    @JvmStatic
    fun localize(app: MiniApp?, key: String?): String? = key?.let { app?.localeJson?.getString(it) ?: it }

    /** A page cache's key: the mini app's id and version, and the kind of page. */
    @JvmStatic
    fun getCacheKey(info: MiniAppInfo?, type: String): String = "${info?.miniProgramId}_${info?.versionCode}_$type"

    /** A test version: a mini app run from the IDE's debug session. */
    @JvmStatic
    fun isTestVersion(info: MiniAppInfo?): Boolean = getEnvType(info) == 1

    /**
     * Whether the wanted version of a mini app is in place: the info is the mini app's (its id) and
     * its package is present for the current page (PackageLoader.isPackageReady). Full screen or not
     * tells nothing more here.
     */
    @JvmStatic
    fun isUpToDate(info: MiniAppInfo, appId: String?, fullScreen: Boolean, currentPath: String?): Boolean =
        info.miniProgramId == appId && PackageLoader.isPackageReady(info, currentPath)

    /** The version of a mini app's info (its version code), or null with no info. */
    @JvmStatic
    fun getAppVersionCode(info: MiniAppInfo?): String? = info?.versionCode
}
