/*
 * A ViewPager that remembers the last page change listener and reports onPageSelected(0) when
 * setCurrentItem(0) is called while already on page 0, since the stock ViewPager reports nothing
 * when the item does not change. It also records the last disallow-intercept request, so that
 * multi-finger events can still be intercepted by the pager.
 */
package com.calverex.smart.gallery.preview.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 预览控制器<br></br>
 * 禁止默认切换第一页时执行滑动监听回调，修改为初始化时执行滑动监听回调<br></br>
 * disable the listening of Scroll when page selected. modify to invoke when set item.
 */
class PreviewViewPager(context: Context, attributes: AttributeSet) : ViewPager(context, attributes) {
    //滑动监听
    private var pageChangeListener: OnPageChangeListener? = null
    // 是否请求了禁止拦截触摸事件
    private var disallowIntercept = false

    /**
     * 增加可滑动监听
     * @param listener
     */
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        super.addOnPageChangeListener(listener)
        // Only the most recent listener is kept for the page-0 callback, although every listener
        // is still registered with the pager.
        pageChangeListener = listener
    }

    /**
     * 派遣触摸事件用来处理多点触摸问题<br></br>
     * Change the distributeCheck rule to solve multi-finger touch screen
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var handled: Boolean
        // While a child has blocked interception and more than one pointer is down, interception
        // is re-enabled for this one dispatch and then blocked again.
        if (ev.pointerCount > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false)
            handled = super.dispatchTouchEvent(ev)
            requestDisallowInterceptTouchEvent(true)
        } else {
            handled = super.dispatchTouchEvent(ev)
        }
        return handled
    }
    /**
     * 获取监听器
     * @return
     */
    protected var listener: OnPageChangeListener?
        get() = pageChangeListener
        set(listener) {
            pageChangeListener = listener
        }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun setCurrentItem(item: Int) {
        // This is computed before calling super, because super updates the current item.
        val firstPage = super.getCurrentItem() == 0 && item == 0
        super.setCurrentItem(item)
        if (firstPage && pageChangeListener != null) {
            pageChangeListener!!.onPageSelected(0)
        }
    }

    /**
     * Unlike the one-argument overload, this overload fires no page-0 callback.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }
}
