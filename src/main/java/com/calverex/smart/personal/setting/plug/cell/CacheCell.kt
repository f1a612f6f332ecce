/*
 * Cache settings cell that shows the current cache size as its subtitle and clears the cache on
 * tap. It appears only when a ClearCacheService is registered, and it refreshes on resume so the
 * size is read again. Clearing posts a check 800 ms later, and while the reported size is not zero
 * it clears again, up to three retries. It then shows a success toast and refreshes the cell.
 * retryCount carries the state across these delayed rounds.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.clearcache.api.ClearCacheService
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import unnamed.CloudProjectItemBean
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder
import unnamed.ThreadPools
import unnamed.ToastPosition
import unnamed.ToastUtils

/**
 * @description 缓存
 */
@ArcherCell
class CacheCell: SubTitleClickableCell() {

    /**
     * Reset to 0 on each tap and after each finished round, so a new tap always gets the full
     * three retries.
     */
    private var retryCount = 0

    override fun onResume() {
        super.onResume()
        getContainerControl().refreshCell(this)
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val model = CloudProjectItemBean()
        model.setTitle(context.getString(com.calverex.smart.personal.setting.plug.R.string.clear_cache_title))
        // getCacheSize yields null when the service is missing, and that null is passed on as the
        // subtitle.
        model.setSubTitle(getCacheSize())
        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { v: View ->
            onClearCacheClicked(this@CacheCell,v)
        }
    }

    override suspend fun show(): Boolean {
        val service = ServiceLocator.findService<ClearCacheService>(ClearCacheService::class.java.name)
        return service != null
    }

    /**
     * 获取缓存大小
     */
    private fun getCacheSize(): String? {
        val service: ClearCacheService? = ServiceLocator.findService(ClearCacheService::class.java.name )as ClearCacheService?
        return service?.getCacheSize(ServiceLocator.getAppContext())
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        val service: ClearCacheService? = ServiceLocator.findService(ClearCacheService::class.java.name )as ClearCacheService?
        if (service != null) {
            service.clearCache(ServiceLocator.getAppContext())
        }
        //清除缓存后查询是否清除成功
        ThreadPools.getInstance().postDelayed({
            verifyCacheCleared(this@CacheCell)
        }, 800L)
    }

    /**
     * 验证缓存是否已清除
     */
    private fun verifyCacheCleared(cell: CacheCell) {
        var cacheSize: String = cell.getCacheSize() ?: "0KB"
        // Strips unit suffixes before comparing with "0": "0KB" becomes "0" and ends the loop,
        // while "1.5M" becomes "1.5" and causes a retry. A null size counts as "0KB".
        cacheSize = cacheSize.replace("KB", "").replace("M", "")
        // Trace from a tap: checks with counts 0, 1 and 2 each increment the count and clear
        // again, so after the fourth clear the count is 3 and the next check stops. The toast is
        // shown whether or not the size reached zero.
        if ("0" == cacheSize || cell.retryCount >= 3) {
            cell.retryCount = 0
            //清理完成切换字符
            val context: Context = ServiceLocator.getAppContext()
            ToastUtils.show(context, context.getString(R.string.clear_cache_success), ToastPosition.RIGHT)
            cell.getContainerControl().refreshCell(cell)
        } else {
            ++cell.retryCount
            cell.clearCache()
        }
    }

    private fun onClearCacheClicked(cell: CacheCell, v: View) {
        // The global clear event is sent once per tap, before the first clear; retries do not send
        // it again.
        Router.sendEvent("global_clear_event")
        cell.retryCount = 0
        cell.clearCache()
    }
}
