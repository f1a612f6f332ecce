package com.zenlanex.smart.gzlminiapp.core.view.navigatorbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.AnimPropObject
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.VoidCallBack
import unnamed.StatusBarUtils
import unnamed.ThemeColorUtils

/**
 * The mini app's capsule at the top right of its pages: its more and close buttons (a word each:
 * no art for them is in the tree). Its style follows the page: light buttons on a dark page, dark buttons on a light one.
 */
class GZLCapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val moreButton = capsuleButton("\u22EF")
    private val closeButton = capsuleButton("\u2715")

    init {
        addView(moreButton)
        addView(closeButton)
    }

    private fun capsuleButton(word: String): TextView = TextView(context).apply {
        text = word
        val pad = (resources.displayMetrics.density * 8).toInt()
        setPadding(pad * 2, pad, pad * 2, pad)
    }

    fun setOnMoreClickListener(listener: View.OnClickListener) = moreButton.setOnClickListener(listener)

    fun setOnCloseClickListener(listener: View.OnClickListener) = closeButton.setOnClickListener(listener)

    fun setOnCloseLongClickListener(listener: View.OnLongClickListener) = closeButton.setOnLongClickListener(listener)

    fun setCapsuleStyle(isDark: Boolean) {
        val background = GradientDrawable()
        background.cornerRadius = height / 2f + resources.displayMetrics.density * 16
        background.setColor(if (isDark) Color.argb(0x33, 0xFF, 0xFF, 0xFF) else Color.argb(0x99, 0xFF, 0xFF, 0xFF))
        background.setStroke(1, if (isDark) Color.argb(0x40, 0xFF, 0xFF, 0xFF) else Color.argb(0x14, 0, 0, 0))
        setBackground(background)
        val tint = ColorStateList.valueOf(if (isDark) Color.WHITE else Color.BLACK)
        for (i in 0 until childCount) {
            (getChildAt(i) as? ImageView)?.imageTintList = tint
            (getChildAt(i) as? TextView)?.setTextColor(tint)
        }
    }

    /** A red dot on the more button while the page has any. */
    fun changeRedBotVisibility(visible: Boolean) {
        moreButton.text = if (visible) "\u22EF\u2022" else "\u22EF"
    }

    /** The capsule moves down below the status bar. */
    fun changeTopMargin() {
        (layoutParams as? MarginLayoutParams)?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(context)
            layoutParams = it
        }
    }

    /** The capsule's style follows the title colour: light buttons under a light (white) title. */
    fun setNavigationBarColor(textColor: String?, backgroundColor: String?, animation: AnimPropObject?, callBack: VoidCallBack?) {
        setCapsuleStyle(ThemeColorUtils.isDarkColor(backgroundColor) || textColor.equals("#FFFFFF", ignoreCase = true))
        callBack?.onSuccess()
    }
}
