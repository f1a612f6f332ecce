/*
 * Blocks mini-app navigation once an app instance already counts ten or more pages, reporting an
 * error through the request's callback instead of proceeding. The count comes from the page store
 * alone when the cached app has an empty page stack. Otherwise it is the number of distinct first
 * page ids gathered from the cached stack and the store's page records.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.PluginResult
import com.zenlanex.smart.gzlminiapp.core.view.nativator.INavigatorInterceptor
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError

class MiniAppPageLimitInterceptor : INavigatorInterceptor {
    companion object {
        const val MAX_PAGE_LIMIT = 10
    }

    override fun intercept(chain: InterceptorChain) {
        val navigatorRequest = chain.request()
        // When the limit is hit the chain is never proceeded, so later interceptors and the
        // navigation itself are skipped.
        if (isPageLimitReached(navigatorRequest.miniAppId, navigatorRequest.extraId, navigatorRequest.callback)) {
            return
        }
        chain.proceed(navigatorRequest)
    }

    private fun isPageLimitReached(miniAppId: String, extraId: String, callback: IChannelCallback?): Boolean {
        val cachePages = MiniAppCacheManager.instance.findCachedApp(miniAppId, extraId)?.getPageStack()
        // A cached app that is missing gives a null stack and takes the else branch, where only
        // the store's records contribute ids.
        val currCount = if (cachePages != null && cachePages.isEmpty()) {
            MiniAppPageStore.getInstance(miniAppId, extraId).pageCount()
        } else {
            val pageRecords = MiniAppPageStore.getInstance(miniAppId, extraId).pageRecords()
            // distinct page ids from the cached pages and the open page records
            val pageIds = HashSet<String>()
            // Only the first page bean of each cached page is counted, and the set drops ids that
            // repeat across both sources.
            cachePages?.forEach {
                if (ListUtils.isNotEmpty(it.pageBeans)) {
                    it.pageBeans?.get(0)?.pageId?.let { pageId -> pageIds.add(pageId) }
                }
            }
            pageRecords.forEach {
                if (ListUtils.isNotEmpty(it?.pageIds()) && it != null) {
                    it.pageIds()?.get(0)?.let { pageId -> pageIds.add(pageId) }
                }
            }
            pageIds.size
        }
        // With a limit of 10, nine counted pages let navigation continue and ten block it.
        if (currCount >= MAX_PAGE_LIMIT) {
            callback?.onError(
                PluginResult(
                    TUNIPluginError.MINIAPP_MAX_PAGE_COUNT.code,
                    TUNIPluginError.MINIAPP_MAX_PAGE_COUNT.msg
                )
            )
            return true
        }
        return false
    }
}
