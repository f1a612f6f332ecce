/*
 * Converts dp values to pixels using the context's display density.
 */
package com.calverex.smart.homepage.utils

import android.content.Context

internal object ScreenUtils {

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        // Adding 0.5 before truncating rounds positive values; 5dp at density 1.5 gives 7.5 + 0.5
        // = 8.
        return (dipValue * displayMetrics.density + 0.5f).toInt()
    }
}
