package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * Opens and closes a mini app's container pages. A page is the container page
 * (core.view.GZLActivity, named by class name) with the mini app's id, extra id, page id, page
 * path ("pagePath") and page type ("pageType"); tab pages open GZLTabActivity with the tabs' page ids.
 * The scene part's offline actions open the scene editor through it too.
 */
object NavigatorHelper {
    /** The scene editor for the scene the offline action (JSON of [OfflineSceneRepository]) names. */
    @JvmStatic
    fun toSceneEditorOffLineFragment(context: Context, sceneAction: String) {
        val sceneId = JSON.parseObject(sceneAction).getString("sceneId") ?: return
        RouterHub.sceneConstructService()?.editScene(context, sceneId)
    }

    private const val PAGE_CLASS = "com.zenlanex.smart.gzlminiapp.core.view.GZLActivity"

    private fun pageIntent(context: Context, miniAppId: String?, extraId: String?, pageId: String, url: String?): Intent =
        Intent().setClassName(context, PAGE_CLASS)
            .putExtra("miniAppId", miniAppId)
            .putExtra("extraId", extraId)
            .putExtra("pageId", pageId)
            .putExtra("pagePath", url)

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (context.packageManager.resolveActivity(intent, 0) == null) {
            MiniAppLogger.error("NavigatorHelper", "no container page for ${intent.component}")
            return
        }
        context.startActivity(intent)
    }

    fun openPage(app: MiniApp, miniAppId: String?, extraId: String?, pageId: String, url: String?, anim: PageAnimation?, type: String?) {
        val context = app.currentActivity ?: MiniAppUtils.application
        start(context, pageIntent(context, miniAppId, extraId, pageId, url).putExtra("pageAnim", anim?.name).putExtra("pageType", type))
    }

    /** Opens the page and closes the current one. */
    fun redirectPage(app: MiniApp, miniAppId: String?, extraId: String?, pageId: String, url: String?) {
        val current = app.currentActivity
        openPage(app, miniAppId, extraId, pageId, url, PageAnimation.navigatorTo, "redirectTo")
        current?.finish()
    }

    fun openTab(
        activity: Activity,
        miniAppId: String?,
        extraId: String?,
        startTabId: String,
        tabIds: List<String>,
        url: String?,
        anim: PageAnimation?,
        clearTop: Boolean
    ) {
        val intent = Intent(activity, com.zenlanex.smart.gzlminiapp.core.view.GZLTabActivity::class.java)
            .putExtra("miniAppId", miniAppId)
            .putExtra("extraId", extraId)
            .putExtra("pageId", startTabId)
            .putExtra("path", url)
            .putStringArrayListExtra("tabPageIds", ArrayList(tabIds))
            .putExtra("pageAnim", anim?.name)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    /** Closes up to delta of the mini app's newest pages; gives how many were closed. */
    fun navigateBack(activity: Activity, miniAppId: String?, extraId: String?, delta: Int): Int {
        val records = MiniAppPageStore.getInstance(miniAppId, extraId).pageRecords().filterNotNull()
        if (records.size <= 1 || delta <= 0) return 0
        val closing = records.takeLast(minOf(delta, records.size - 1))
        closing.forEach { it.getActivity()?.finish() }
        return closing.size
    }
}
