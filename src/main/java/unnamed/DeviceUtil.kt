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

    /** The app's screen is in landscape. */
    @JvmStatic
    fun isLandscape(): Boolean =
        MiniAppUtils.application.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /** A phone: not a tablet. */
    @JvmStatic
    fun isPhone(context: Context): Boolean = !isTablet(context)

    /** A centred dialog's width on a tablet: 375dp, at most the screen's width. */
    @JvmStatic
    fun getDialogWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return minOf((375 * metrics.density).toInt(), metrics.widthPixels)
    }

    /** A device's class by its memory: under 3 GB low, under 6 GB middle, else high. */
    enum class Level { LOW, MIDDLE, HIGH }

    private fun totalMemory(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val info = android.app.ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.totalMem
    }

    private const val GB = 1024L * 1024 * 1024

    @JvmStatic
    fun getDeviceLevel(context: Context): Level {
        val total = totalMemory(context)
        return when {
            total < 3 * GB -> Level.LOW
            total < 6 * GB -> Level.MIDDLE
            else -> Level.HIGH
        }
    }

    /** 8 GB of memory or more. */
    @JvmStatic
    fun isHighMemoryDevice(): Boolean = totalMemory(MiniAppUtils.application) >= 8 * GB

    /** The device's level (1 low, 2 middle, 3 high) is at least the given one. */
    @JvmStatic
    fun hasMemoryLevel(context: Context, level: Int): Boolean = getDeviceLevel(context).ordinal + 1 >= level
}
