package unnamed

import android.content.Context

/**
 * The phone's screen.
 */
object DeviceUtil {
    /** The screen's width and height in pixels, as the app's display metrics give them. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /** A tablet: the screen's smallest width is 600dp or more. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = isTablet(context)

    /** A phone: not a tablet. */
    @JvmStatic
    fun isPhone(context: Context): Boolean = !isTablet(context)

    /** A centred dialog's width on a tablet: 375dp, at most the screen's width. */
    @JvmStatic
    fun getDialogWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return minOf((375 * metrics.density).toInt(), metrics.widthPixels)
    }
}
