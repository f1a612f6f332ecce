package com.calverex.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import unnamed.ColorTokenResolver
import unnamed.JsonUtil

/**
 * A row of tabs for the pages of a ViewPager, titled by its adapter's page titles. A tap selects
 * the tab's page; the selected tab is bold and in the select colour, with an indicator line under
 * it (line width 0: the tab's width; line height 0: no line). The colours come from the style
 * stored under the theme id (JsonUtil: "color", "selectColor", "slipperColor").
 */
class ThingTabs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private var indicatorMode = 0
    private var lineHeight = dp(2)
    private var lineWidth = 0
    private var color = 0xFF888888.toInt()
    private var selectColor = 0xFF222222.toInt()
    private var selected = 0
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        addView(strip)
        linePaint.color = selectColor
    }

    fun setIndicatorMode(mode: Int) {
        indicatorMode = mode
    }

    /** Redraws the indicator after a mode or line size change. */
    fun applyIndicatorMode() = invalidate()

    fun setIndicatorLineHeight(height: Int) {
        lineHeight = height
        invalidate()
    }

    fun setIndicatorLineWidth(width: Int) {
        lineWidth = width
        invalidate()
    }

    /** Takes the colours of the style stored under the theme id; unknown tokens keep the default. */
    fun setThemeId(themeId: String?) {
        val style = themeId?.let { JsonUtil.getThemeConfig(it, com.alibaba.fastjson.JSONObject::class.java) } ?: return
        ColorTokenResolver.resolve(style.getString("color")).takeIf { it != 0 }?.let { color = it }
        ColorTokenResolver.resolve(style.getString("selectColor")).takeIf { it != 0 }?.let { selectColor = it }
        linePaint.color = ColorTokenResolver.resolve(style.getString("slipperColor")).takeIf { it != 0 } ?: selectColor
        updateIndicator()
    }

    fun setViewPager(viewPager: ViewPager?) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager?.addOnPageChangeListener(pageListener)
        notifyDataSetChanged()
    }

    /** Rebuilds the tabs from the pager's pages and marks the current one. */
    fun updateIndicator() = notifyDataSetChanged()

    private fun notifyDataSetChanged() {
        strip.removeAllViews()
        val viewPager = pager ?: return
        val adapter = viewPager.adapter ?: return
        for (position in 0 until adapter.count) {
            strip.addView(TextView(context).apply {
                text = adapter.getPageTitle(position) ?: ""
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(dp(12), dp(8), dp(12), dp(8))
                setOnClickListener { viewPager.currentItem = position }
            })
        }
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        selected = position
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i) as TextView).apply {
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setTextColor(if (i == position) selectColor else color)
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = strip.getChildAt(selected) ?: return
        if (lineHeight <= 0) return
        val width = if (lineWidth > 0) lineWidth else tab.width
        val left = tab.left + (tab.width - width) / 2f
        canvas.drawRect(left, height - lineHeight.toFloat(), left + width, height.toFloat(), linePaint)
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()
}
