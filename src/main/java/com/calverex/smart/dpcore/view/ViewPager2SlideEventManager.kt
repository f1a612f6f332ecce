/*
 * Decides when pull-to-refresh and page swiping are allowed in a ViewPager2 placed under an
 * AppBarLayout. Two pieces of state are combined: appBarStatus, set from the app bar's offset, and
 * isRvOffsetTop, set from the vertical scroll offset of the lists in the selected page. Refresh is
 * enabled only when the list is at its top and the bar is fully open; swiping depends on the bar
 * being fully collapsed. onPageSelected must be called on each page change to measure the new
 * page's lists and attach scroll listeners that keep both flags current.
 */
package com.calverex.smart.dpcore.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.WeakHashMap
import com.google.android.material.appbar.AppBarLayout
import unnamed.AppBarScrollHelper
import unnamed.LogUtils
import unnamed.ViewTreeUtils

class ViewPager2SlideEventManager(
    private val appBarLayout: AppBarLayout,
    private val viewPager2: ViewPager2,
    private val swipeCallback: SwipeCallback
) {

    /**
     * Until the first offset callback, refresh is judged as if the bar were fully open.
     */
    private var appBarStatus = ViewPager2SlideEventManager.AppBarStatus.OPEN

    // 内部 RecyclerView 是否滚动到顶部
    private var isRvOffsetTop = true

    /**
     * Weak keys let a page's RecyclerView be collected without removing its entry here.
     */
    private val scrollListeners = WeakHashMap<RecyclerView, RecyclerView.OnScrollListener>()

    init {
        // The cast needs the pager's parent to be a View, or construction throws.
        AppBarScrollHelper(appBarLayout, viewPager2.parent as View)

        // The offset i runs from 0 down to -totalScrollRange. With a range of 300: i = 0 gives
        // OPEN, i = -300 sums to 0 and gives CLOSE, i = -120 sums to 180 and gives IN.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbar, i ->
            appBarStatus = if (appbar.totalScrollRange + i >= appbar.totalScrollRange) {
                ViewPager2SlideEventManager.AppBarStatus.OPEN
            } else if (appbar.totalScrollRange + i == 0) {
                ViewPager2SlideEventManager.AppBarStatus.CLOSE
            } else {
                ViewPager2SlideEventManager.AppBarStatus.IN
            }
            swipeCallback.setRefreshEnabled(isRvOffsetTop && appBarStatus == ViewPager2SlideEventManager.AppBarStatus.OPEN)
            LogUtils.info(
                "onRefreshEnable",
                "appBarLayout rvVerticalScrollOffsetTop=$isRvOffsetTop mAppBarStatus=${appBarStatus == ViewPager2SlideEventManager.AppBarStatus.OPEN}"
            )
            // AppBar 未完全收起时禁用
            if (appBarStatus != ViewPager2SlideEventManager.AppBarStatus.CLOSE) {
                // When CLOSE, this listener leaves swiping as it was; only the scroll callbacks
                // enable it.
                swipeCallback.setSwipeEnabled(false)
            }
        })
    }

    fun onPageSelected(position: Int) {
        // Child 0 is ViewPager2's internal RecyclerView; a page not laid out yet yields null and
        // the method returns.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val childView = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(position)
        if (childView == null) return
        val rvs = ViewTreeUtils.findRecyclerViews(childView)

        // Each nested list overwrites isRvOffsetTop, so with several lists the last one decides.
        for (rv in rvs) {
            val scrollOffset = rv.computeVerticalScrollOffset()
            isRvOffsetTop = scrollOffset <= 0
            swipeCallback.setRefreshEnabled(isRvOffsetTop && appBarStatus == ViewPager2SlideEventManager.AppBarStatus.OPEN)
            LogUtils.info(
                "onRefreshEnable",
                "setPageSelected rvVerticalScrollOffsetTop=$isRvOffsetTop mAppBarStatus=${appBarStatus == ViewPager2SlideEventManager.AppBarStatus.OPEN}"
            )
            // Swiping is enabled only if the list can still scroll up, meaning it is not at its
            // top, and the bar is collapsed.
            swipeCallback.setSwipeEnabled(
                rv.canScrollVertically(-1) && appBarStatus == ViewPager2SlideEventManager.AppBarStatus.CLOSE
            )

            // The listener from an earlier selection of this page is replaced.
            scrollListeners.remove(rv)?.let { rv.removeOnScrollListener(it) }
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Refresh is turned back on only after scrolling stops at the top; stopping
                    // elsewhere leaves it off from onScrolled.
                    isRvOffsetTop = recyclerView.computeVerticalScrollOffset() <= 0
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isRvOffsetTop) {
                        swipeCallback.setRefreshEnabled(isRvOffsetTop && appBarStatus == ViewPager2SlideEventManager.AppBarStatus.OPEN)
                        LogUtils.info(
                            "onRefreshEnable",
                            "onScrollStateChanged rvVerticalScrollOffsetTop=$isRvOffsetTop mAppBarStatus=${appBarStatus == ViewPager2SlideEventManager.AppBarStatus.OPEN}"
                        )
                    }
                    // At the bottom of the list, swiping follows whether the bar is collapsed.
                    if (!recyclerView.canScrollVertically(1)) {
                        swipeCallback.setSwipeEnabled(appBarStatus == ViewPager2SlideEventManager.AppBarStatus.CLOSE)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 滚动时禁用了下拉刷新和滑动结束
                    swipeCallback.setRefreshEnabled(false)
                    swipeCallback.setSwipeEnabled(false)
                    LogUtils.info("onRefreshEnable", "onScrolled false")
                }
            }
            scrollListeners[rv] = listener
            rv.addOnScrollListener(listener)
        }
    }

    /**
     * Implemented by the host; both methods may be called many times in a row with the same value.
     */
    interface SwipeCallback {
        /**
         * 设置下拉刷新是否可用
         *
         * @param enable 是否可用
         */
        fun setRefreshEnabled(enable: Boolean)

        /**
         * 设置左右滑动是否可用
         *
         * @param enable 是否可用
         */
        fun setSwipeEnabled(enable: Boolean)
    }

    /**
     * Only the offset listener in init changes the value, and only to one of these three.
     */
    enum class AppBarStatus {
        /**
         * AppBarLayout 打开状态
         */
        OPEN,

        /**
         * AppBarLayout 关闭状态
         */
        CLOSE,

        /**
         * AppBarLayout 展开收缩状态
         */
        IN
    }
}
