package unnamed

import android.content.Context

/**
 * Density conversions of the screen the context shows on.
 */
object DeviceUtils2 {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
