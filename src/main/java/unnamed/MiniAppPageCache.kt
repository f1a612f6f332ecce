/*
 * Caches a mini app's page stack as an ordered list of CachePageBean entries, root first and top
 * last, so the app can be reopened from cache. updateStack rebuilds the list from the live
 * activity stack, navigateBack pops the top entry, and openFromCache relaunches one activity per
 * entry. Lookups search the entries for the last PageBean with a given page id. Diff-layer pages
 * for pages that leave the stack are destroyed 300 ms later on the main thread. clearCache unloads
 * every cached page and empties the list.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.zenlanex.smart.gzlminiapp.core.api.ICacheActivityBundle
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.utils.CachePageBean
import com.zenlanex.smart.gzlminiapp.core.utils.PageBean
import com.zenlanex.smart.gzlminiapp.core.view.GZLActivity
import com.zenlanex.smart.gzlminiapp.core.view.GZLTabActivity
import com.zenlanex.smart.gzlminiapp.core.view.GZLTabHDActivity
import unnamed.DiffLayerManager.DiffLayerPage

/**
 * Implements Loggable by forwarding every log call to a tagged LogTagHolder.
 */
class MiniAppPageCache(private val miniApp: MiniApp) : Loggable {

    private val logger = LogTagHolder("CachedPageStack")

    /**
     * Index 0 is the root entry and the last index is the top. The whole list is replaced on each
     * updateStack, so getCacheList hands out copies rather than this list.
     */
    private var cachePages: MutableList<CachePageBean> = ArrayList()

    /**
     * Created on first use and bound to the main looper, so delayed diff-layer destruction always
     * runs on the main thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Uses a GZLActivity's own pageId, or a GZLTabActivity's first tab page id; any other
     * activity, or a tab activity with no tabs, yields null.
     */
    private fun getPageIdFromActivity(activity: Activity?): String? {
        if (activity is GZLActivity) {
            return activity.pageId
        }
        if (activity is GZLTabActivity) {
            if (!activity.getTabPageIds().isEmpty()) {
                return activity.getTabPageIds()[0]
            }
        }
        return null
    }

    /**
     * Destruction is posted rather than run inline. The layer set and page are looked up when the
     * post runs, so a layer already gone by then is a no-op.
     */
    private fun destroyDiffLayerPageDelayed(pageId: String) {
        mainHandler.postDelayed({ destroyDiffLayerPage(pageId) }, 300L)
    }

    private fun destroyDiffLayerPage(pageId: String) {
        // The layer set is keyed by the mini app's id and route path; a missing set or page means
        // nothing is destroyed.
        val layerSet = DiffLayerManager.getInstance().findDiffLayer(miniApp.getAppId(), miniApp.getRoutePath())
        if (layerSet != null) {
            val page: DiffLayerPage? = layerSet.findPage(pageId)
            page?.destroy()
        }
    }

    /**
     * Returns null for any out-of-range index, negative ones included.
     */
    fun getCachePage(index: Int): CachePageBean? {
        return cachePages.getOrNull(index)
    }

    override fun debug(message: String) {
        logger.debug(message)
    }

    override fun error(message: String) {
        logger.error(message)
    }

    fun getCacheList(): List<CachePageBean> {
        return cachePages.toList()
    }

    override fun info(message: String) {
        logger.info(message)
    }

    override fun isLoggable(level: LogLevel): Boolean {
        return logger.isLoggable(level)
    }

    override fun verbose(message: String) {
        logger.verbose(message)
    }

    override fun warn(message: String) {
        logger.warn(message)
    }

    override fun logException(ex: Exception, message: String) {
        logger.logException(ex, message)
    }

    /**
     * Scans entries from root to top and, within an entry, takes the last PageBean whose id
     * matches. A match without a bundle does not stop the search, which continues into later
     * entries; null is returned only when no entry yields a bundle.
     */
    fun getPageBundle(pageId: String): Bundle? {
        for (cachePageBean in cachePages) {
            val pageBean = cachePageBean.pageBeans?.lastOrNull { bean: PageBean? -> bean?.pageId == pageId }
            val bundle = pageBean?.bundle
            if (bundle != null) {
                if (isLoggable(LogLevel.D)) {
                    debug("Page bundle found for pageId=$pageId")
                }
                return bundle
            }
        }
        if (isLoggable(LogLevel.W)) {
            warn("Page bundle is null, pageId=$pageId")
        }
        return null
    }

    /**
     * Returns the tab bundle of the topmost entry that has one, or null if none do.
     */
    fun getLastTabBundle(): Bundle? {
        val cachePageBean = cachePages.lastOrNull { it.tabBundle != null }
        return cachePageBean?.tabBundle
    }

    /**
     * Same search order as getPageBundle, keyed on the PageBean's webViewPage.
     */
    fun getWebViewPage(pageId: String): IWebViewPage? {
        for (cachePageBean in cachePages) {
            val pageBean = cachePageBean.pageBeans?.lastOrNull { bean: PageBean? -> bean?.pageId == pageId }
            val webViewPage = pageBean?.webViewPage
            if (webViewPage != null) {
                if (isLoggable(LogLevel.D)) {
                    debug("WebView found for pageId=$pageId")
                }
                return webViewPage
            }
        }
        if (isLoggable(LogLevel.W)) {
            warn("WebView is null, pageId=$pageId")
        }
        return null
    }

    /**
     * Same search order as getPageBundle, keyed on the PageBean's webViewParent.
     */
    fun getWebViewParent(pageId: String): View? {
        for (cachePageBean in cachePages) {
            val pageBean = cachePageBean.pageBeans?.lastOrNull { bean: PageBean? -> bean?.pageId == pageId }
            val webViewParent = pageBean?.webViewParent
            if (webViewParent != null) {
                if (isLoggable(LogLevel.D)) {
                    debug("WebView parent found for pageId=$pageId")
                }
                return webViewParent
            }
        }
        if (isLoggable(LogLevel.W)) {
            warn("WebView parent is null, pageId=$pageId")
        }
        return null
    }

    // Only the first (root) cached entry is searched.
    fun hasPage(pageId: String): Boolean {
        // False when the cache is empty or the root entry has no page list.
        val pageBean = cachePages.getOrNull(0)?.pageBeans?.lastOrNull { bean: PageBean? -> bean?.pageId == pageId }
        return pageBean != null
    }

    /**
     * An explicit pageIdIn takes priority over the id derived from the activity. Only the top
     * entry is checked: if it holds the page, the whole entry is removed, along with any other
     * pages in it, but only that page's diff layer is destroyed. If the page is elsewhere, nothing
     * changes.
     */
    fun navigateBack(activity: Activity?, pageIdIn: String?) {
        val pageIdFromActivity = pageIdIn ?: getPageIdFromActivity(activity)
        if (pageIdFromActivity == null || pageIdFromActivity.length == 0) {
            if (isLoggable(LogLevel.W)) {
                warn("Navigate back failed: pageId is empty")
            }
            return
        }
        if (isLoggable(LogLevel.I)) {
            info("Navigate back pageId=$pageIdFromActivity")
        }
        if (cachePages.isEmpty()) {
            return
        }
        val cachePageBean = cachePages.last()
        val pageBean = cachePageBean.pageBeans?.lastOrNull { bean: PageBean? -> bean?.pageId == pageIdFromActivity }
        if (pageBean != null) {
            if (isLoggable(LogLevel.D)) {
                debug("Remove page $pageIdFromActivity from stack")
            }
            cachePages.remove(cachePageBean)
            destroyDiffLayerPageDelayed(pageIdFromActivity)
        }
    }

    fun openFromCache(context: Context) {
        if (isLoggable(LogLevel.I)) {
            info(">>> Open miniapp from cache")
        }
        // One intent is built per entry, in stack order, so startActivities recreates the back
        // stack with the last entry on top.
        val arrayList = ArrayList<Intent>(cachePages.size)
        for (cachePageBean in cachePages) {
            val intent: Intent
            if (cachePageBean.isTab) {
                // Tab entries open the HD tab activity on HD devices and the regular tab activity
                // otherwise, restoring the saved tab bundle when present.
                if (HdDeviceChecker.isHdDevice()) {
                    intent = Intent(context, GZLTabHDActivity::class.java)
                } else {
                    intent = Intent(context, GZLTabActivity::class.java)
                }
                val tabBundle = cachePageBean.tabBundle
                if (tabBundle != null) {
                    intent.putExtras(tabBundle)
                }
                intent.putExtra("pageAnim", PageAnimation.none.name)
                intent.putExtra("miniappCacheOpenTag", true)
            } else {
                // A non-tab entry relaunches from its first PageBean's bundle, with pageType
                // defaulting to "full". Without such a bundle the !! below throws.
                val bundle = cachePageBean.pageBeans?.firstOrNull()?.bundle
                val pageType = bundle?.getString("pageType", "full")
                intent = PageIntentFactory.createIntent(context, pageType)
                intent.putExtras(bundle!!)
                intent.putExtra("pageAnim", PageAnimation.none.name)
                intent.putExtra("miniappCacheOpenTag", true)
            }
            arrayList.add(intent)
        }
        if (!arrayList.isEmpty()) {
            // Every intent first gets the "none" animation, then the top one is switched to
            // openMiniApp. With three entries, intents 0 and 1 open without animation and intent 2
            // animates.
            arrayList[arrayList.size - 1].putExtra("pageAnim", PageAnimation.openMiniApp.name)
            context.startActivities(arrayList.toTypedArray())
            return
        }
        if (isLoggable(LogLevel.E)) {
            error("Open miniapp from cache failed, page stack is empty")
        }
    }

    /**
     * Calls onPageUnload for every PageBean in every entry, including null page ids, before
     * emptying the list.
     */
    fun clearCache() {
        for (cachePageBean in cachePages) {
            val listPageBeans = cachePageBean.pageBeans
            if (listPageBeans != null) {
                for (pageBean in listPageBeans) {
                    miniApp.onPageUnload(pageBean?.pageId)
                }
            }
        }
        cachePages.clear()
    }

    fun getStackSize(): Int {
        return cachePages.size
    }

    /**
     * Diffs page ids between the cached stack and the new stack before rebuilding. For example,
     * old {a, b, c} and new {a, c} destroys b's diff layer 300 ms later. Afterwards the layer set
     * and the mini app are re-bound to the current context.
     */
    fun updateStack(stack: List<MiniAppPageInfo?>) {
        // LinkedHashSet drops duplicate ids while keeping stack order for the log line and the
        // removal loop.
        val linkedHashSet = LinkedHashSet<String>()
        for (cachePageBean in cachePages) {
            val listPageBeans = cachePageBean.pageBeans
            if (listPageBeans != null) {
                for (pageBean in listPageBeans) {
                    val pageId = pageBean?.pageId
                    if (pageId != null) {
                        linkedHashSet.add(pageId)
                    }
                }
            }
        }
        val linkedHashSet2 = LinkedHashSet<String>()
        for (miniAppPageInfo in stack) {
            val pageIds = miniAppPageInfo?.getPageIds()
            if (pageIds != null) {
                for (pageId in pageIds) {
                    if (pageId != null) {
                        linkedHashSet2.add(pageId)
                    }
                }
            }
        }
        if (isLoggable(LogLevel.I)) {
            info("Update stack: oldPages=" + linkedHashSet.joinToString() + ", newPages=" + linkedHashSet2.joinToString())
        }
        // Pages that are no longer on the stack get their diff layers destroyed.
        for (pageId2 in linkedHashSet) {
            if (!linkedHashSet2.contains(pageId2)) {
                destroyDiffLayerPageDelayed(pageId2)
            }
        }
        val arrayList = ArrayList<CachePageBean>()
        // Only activities implementing ICacheActivityBundle produce an entry; null infos and other
        // activities are skipped, so the new list can be shorter than the stack passed in.
        for (miniAppPageInfo in stack) {
            var cachePageBean: CachePageBean? = null
            val activity = miniAppPageInfo?.getActivity()
            val iCacheActivityBundle = activity as? ICacheActivityBundle
            if (iCacheActivityBundle != null) {
                cachePageBean = CachePageBean(iCacheActivityBundle.getPageBeans(), iCacheActivityBundle.getExtraArgs())
            }
            if (cachePageBean != null) {
                arrayList.add(cachePageBean)
            }
        }
        cachePages = arrayList.toMutableList()
        if (isLoggable(LogLevel.D)) {
            debug("Final stack: " + cachePages.joinToString())
        }
        // Re-points the surviving diff layers at the current context after the stack change.
        val layerSet = DiffLayerManager.getInstance().findDiffLayer(miniApp.getAppId(), miniApp.getRoutePath())
        if (layerSet != null) {
            val context: Context = MiniAppUtils.getContext()
            layerSet.refreshContext(context)
        }
        miniApp.attachContext(MiniAppUtils.getContext())
    }
}
