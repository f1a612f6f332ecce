package unnamed

import android.content.Context

/**
 * How many cards fit side by side: a phone keeps the default count; a pad as many cards of the
 * phone's card width (with the gaps) as fit its screen, at least the default.
 */
object GridSpanCalculator {
    @JvmStatic
    fun calculate(context: Context, isPad: Boolean, widthDp: Int?, defaultCount: Int, gap: Float, edge: Float): Int {
        if (!isPad) return defaultCount
        val metrics = context.resources.displayMetrics
        val screenWidth = widthDp?.let { it * metrics.density } ?: metrics.widthPixels.toFloat()
        val phoneWidth = 360 * metrics.density
        val cardWidth = (phoneWidth - 2 * edge - (defaultCount - 1) * gap) / defaultCount
        if (cardWidth <= 0f) return defaultCount
        val count = ((screenWidth - 2 * edge + gap) / (cardWidth + gap)).toInt()
        return maxOf(defaultCount, count)
    }

    /** As [calculate], the screen-edge padding named before the gap between cards; no context: the default count. */
    @JvmStatic
    fun calculateSpanCount(context: Context?, isPad: Boolean, widthDp: Int?, defaultCount: Int, edge: Int, gap: Int): Int =
        if (context == null) defaultCount else calculate(context, isPad, widthDp, defaultCount, gap.toFloat(), edge.toFloat())

    /** The same with the paddings in px as floats (DevManagerFragment). */
    @JvmStatic
    fun calculateSpanCount(context: Context?, isPad: Boolean, widthDp: Int?, defaultCount: Int, edge: Float, gap: Float): Int =
        calculateSpanCount(context, isPad, widthDp, defaultCount, edge.toInt(), gap.toInt())
}
