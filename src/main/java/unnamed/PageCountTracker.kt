/*
 * Reports one page's load timing to the page-count service when that service is registered.
 * Construction starts the process, trackRequest marks start and end events named request-<name>,
 * and finish ends the process. After finish the finished flag blocks further request tracking, and
 * the cache flag from the last ended request decides which end call finish makes.
 */
package unnamed

import android.view.ViewTreeObserver
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

/**
 * 页面埋点追踪器，负责页面加载及数据请求各阶段的统计。
 *
 * 使用方式：
 * 1. 创建实例并传入页面标识（pageKey）
 * 2. 在数据请求开始/结束时调用 [trackRequest]
 * 3. 在所有数据加载完成时调用 [finish]
 */
open class PageCountTracker(private val pageKey: String) {

    private var finished = false
    private var useCache = false
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    init {
        val pageCountService = serviceOf<AbsPageCountService>()
        pageCountService?.processStart(pageKey)
    }

    val isFinished: Boolean
        get() = finished

    /**
     * 结束页面追踪并清空 preDraw 监听器
     */
    fun finish() {
        finished = true
        preDrawListener = null
        val pageCountService = serviceOf<AbsPageCountService>()
        if (pageCountService != null) {
            if (useCache) {
                pageCountService.processEndWithCache(pageKey)
            } else {
                pageCountService.processEnd(pageKey)
            }
        }
    }


    /**
     * 记录数据请求的开始和结束
     *
     * @param start 是否为请求开始（true=开始，false=结束）
     * @param name 请求名称
     * @param cache 请求结束时标记是否使用了缓存
     */
    fun trackRequest(start: Boolean, name: String, cache: Boolean) {
        if (finished) {
            return
        }
        if (start) {
            serviceOf<AbsPageCountService>()?.eventStart(pageKey, "request-" + name)
        } else {
            // Each ended request overwrites this, so a cached request ending after a network one
            // makes finish call processEndWithCache.
            useCache = cache
            serviceOf<AbsPageCountService>()?.eventEnd(pageKey, "request-" + name)
        }
    }
}
