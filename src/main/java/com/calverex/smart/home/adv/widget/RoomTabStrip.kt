package com.calverex.smart.home.adv.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.widget.IPageTitleHolder

/**
 * The room-tag home's tab strip: one tab per page of a pager, titled by the pager's adapter (an
 * IPageTitleHolder), rebuilt when the adapter's pages change; a tap selects the page and the
 * selected page's tab is bold.
 */
class RoomTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var pager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var maxTextWidth = 0

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@RoomTabStrip.onPageSelected(position)
    }
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip)
    }

    fun setViewPager(viewPager: ViewPager2?) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        pager = viewPager
        observedAdapter = viewPager?.adapter
        viewPager?.registerOnPageChangeCallback(pageCallback)
        observedAdapter?.registerAdapterDataObserver(dataObserver)
        notifyDataSetChanged()
    }

    /** A tab's title is cut with an ellipsis past this width (0: no limit). */
    fun setMaxTextWidth(width: Int) {
        maxTextWidth = width
    }

    // This strip draws no indicator line: the bold tab shows the selected page.
    fun setIndicatorMode(mode: Int) = Unit

    fun setIndicatorLineHeight(height: Int) = Unit

    fun setIndicatorLineWidth(width: Int) = Unit

    fun resetTabs() {
        strip.removeAllViews()
    }

    fun refreshTabs() = notifyDataSetChanged()

    /** Rebuilds the tabs from the pager's pages. */
    fun notifyDataSetChanged() {
        strip.removeAllViews()
        val viewPager = pager ?: return
        val adapter = viewPager.adapter ?: return
        for (position in 0 until adapter.itemCount) {
            strip.addView(TextView(context).apply {
                text = (adapter as? IPageTitleHolder)?.getRoomNameAt(position) ?: ""
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val dp = resources.displayMetrics.density
                setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
                if (maxTextWidth > 0) {
                    maxWidth = maxTextWidth
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                setOnClickListener { viewPager.setCurrentItem(position, false) }
            })
        }
        onPageSelected(viewPager.currentItem)
    }

    fun onPageSelected(position: Int) {
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i) as TextView).typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
