package com.zenlanex.smart.gzlminiapp.core.view.navigatorbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The mini app's capsule at the top right of its pages (the more and close buttons a layout puts
 * in it). Its style follows the page: light buttons on a dark page, dark buttons on a light one.
 */
class GZLCapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun setCapsuleStyle(isDark: Boolean) {
        val background = GradientDrawable()
        background.cornerRadius = height / 2f + resources.displayMetrics.density * 16
        background.setColor(if (isDark) Color.argb(0x33, 0xFF, 0xFF, 0xFF) else Color.argb(0x99, 0xFF, 0xFF, 0xFF))
        background.setStroke(1, if (isDark) Color.argb(0x40, 0xFF, 0xFF, 0xFF) else Color.argb(0x14, 0, 0, 0))
        setBackground(background)
        val tint = ColorStateList.valueOf(if (isDark) Color.WHITE else Color.BLACK)
        for (i in 0 until childCount) {
            (getChildAt(i) as? ImageView)?.imageTintList = tint
        }
    }
}
