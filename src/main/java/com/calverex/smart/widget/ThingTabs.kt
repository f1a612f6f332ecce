package com.calverex.smart.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calverex.smart.uispecs.component.tab.PagerTab
import unnamed.ColorTokenResolver
import unnamed.JsonUtil

/**
 * The uispecs tab strip over a ViewPager, with a bold selected title, an indicator line of a set
 * size (line width 0: the tab's width; line height 0: no line) and its colours from the style
 * stored under the theme id (JsonUtil: "color", "selectColor", "slipperColor").
 */
class ThingTabs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PagerTab(context, attrs) {

    private var indicatorMode = 0
    private var lineHeight = dp(2)
    private var lineWidth = 0
    private var lineColor = 0

    fun setIndicatorMode(mode: Int) {
        indicatorMode = mode
    }

    /** Redraws the indicator after a mode or line size change. */
    fun applyIndicatorMode() = invalidate()

    fun setIndicatorLineHeight(height: Int) {
        lineHeight = height
        setHasIndicator(height > 0)
        sizeLines()
    }

    fun setIndicatorLineWidth(width: Int) {
        lineWidth = width
        sizeLines()
    }

    /** Takes the colours of the style stored under the theme id; unknown tokens keep the default. */
    fun setThemeId(themeId: String?) {
        val style = themeId?.let { JsonUtil.getThemeConfig(it, com.alibaba.fastjson.JSONObject::class.java) } ?: return
        lineColor = ColorTokenResolver.resolve(style.getString("slipperColor"))
        ColorTokenResolver.resolve(style.getString("color")).takeIf { it != 0 }?.let { setUnSelectTextColor(it) }
        ColorTokenResolver.resolve(style.getString("selectColor")).takeIf { it != 0 }?.let { setSelectTextColor(it) }
    }

    /** Rebuilds the tabs from the pager's pages and marks the current one. */
    fun updateIndicator() = refreshTabs()

    override fun refreshTabs() {
        super.refreshTabs()
        sizeLines()
    }

    override fun updateSelection(selected: Int) {
        super.updateSelection(selected)
        titles.forEachIndexed { i, title -> title.typeface = if (i == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT }
        if (lineColor != 0 && lineHeight > 0) underlines.getOrNull(selected)?.setBackgroundColor(lineColor)
    }

    private fun sizeLines() {
        for (line in underlines) {
            (line.layoutParams as FrameLayout.LayoutParams).apply {
                width = if (lineWidth > 0) lineWidth else ViewGroup.LayoutParams.MATCH_PARENT
                height = lineHeight.coerceAtLeast(0)
            }
            line.requestLayout()
        }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()
}
