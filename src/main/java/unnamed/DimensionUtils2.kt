package unnamed

import android.content.Context

/** dp to pixels on the context's screen density. */
object DimensionUtils2 {
    @JvmStatic
    fun dp2px(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
}
