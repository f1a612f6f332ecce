package com.calverex.smart.uibizcomponents.homeRoomTab

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IHomeRoomTabContainer
import com.calverex.smart.widget.IPageTitleHolder
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView

/**
 * The home's room tabs: one tab for each page of the room pager, titled by the pager's adapter
 * (an IPageTitleHolder), with the "more" action at the end. A tap on a tab selects its page; the
 * selected page's tab is shown in bold.
 */
class ThingHomeRoomTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IHomeRoomTabContainer {
    private val strip = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val scroll = HorizontalScrollView(context).apply {
        isHorizontalScrollBarEnabled = false
        addView(strip)
    }
    val mMoreIcon = ThingTextView(context).apply {
        text = "\u22EF"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        setPadding(dp(12), 0, dp(12), 0)
        contentDescription = "More"
    }
    private var pager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var maxTextWidth = 0
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(scroll, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(mMoreIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getHomeRoomTab(): ThingHomeRoomTab = this

    val actionView: ThingTextView
        get() = mMoreIcon

    /** The tab row (its describer's view); its tabs are plain text views, not a ThingTabs (null). */
    val mView: View?
        get() = scroll

    val mTab: ThingTabs? = null

    fun getTabLayout(): View = scroll

    /** Shows the pages of the pager as tabs and follows its page changes and its adapter's pages. */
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

    // The selected tab is shown bold; no indicator line is drawn.
    fun setIndicatorMode(mode: Int) = Unit

    fun setIndicatorLineHeight(height: Int) = Unit

    fun setIndicatorLineWidth(width: Int) = Unit

    fun resetTabs() = strip.removeAllViews()

    /** Readies the row before a pager is set: no tab until then. */
    fun setup() = resetTabs()

    fun refreshTabs() = notifyDataSetChanged()

    fun onPageSelected(position: Int) = select(position)

    /** Rebuilds the tabs from the pager's adapter (its page count and room names). */
    fun notifyDataSetChanged() {
        strip.removeAllViews()
        val viewPager = pager ?: return
        val adapter = viewPager.adapter ?: return
        for (position in 0 until adapter.itemCount) {
            strip.addView(TextView(context).apply {
                text = (adapter as? IPageTitleHolder)?.getRoomNameAt(position) ?: ""
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(dp(12), dp(8), dp(12), dp(8))
                if (maxTextWidth > 0) {
                    maxWidth = maxTextWidth
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                setOnClickListener { viewPager.currentItem = position }
            })
        }
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i) as TextView).apply {
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                alpha = if (i == position) 1f else 0.6f
            }
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
