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
}
