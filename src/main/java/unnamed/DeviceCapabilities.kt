package unnamed

import android.content.Context
import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * What the phone's screen allows: a tablet is a screen whose smallest width is 600dp or more.
 */
object DeviceCapabilities {
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTablet(): Boolean = isTablet(ServiceLocator.getAppContext())

    /** Whether the phone folds: it has a hinge angle sensor. */
    @JvmStatic
    fun isFoldable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    /** A tablet-sized screen (null: no). */
    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean = context != null && isTablet(context)

    /** Whether the app is a debuggable build. */
    fun isDebugEnabled(): Boolean =
        (ServiceLocator.getAppContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** True while a temporary (guest, user type 8) account is signed in: it gets a restricted app. */
    @JvmStatic
    fun isRestricted(context: Context?): Boolean = ThingHomeSdk.getUserInstance().user?.userType == 8

    /** Whether the app runs on a pad (a tablet screen). */
    @JvmStatic
    fun isPad(): Boolean = isTablet()

    /** Whether the given context's screen is a pad's. */
    @JvmStatic
    fun isPad(context: Context?): Boolean = isLargeScreen(context)

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray = DeviceTypeUtils.getScreenSize(context)

    /** A panel page's size on a tablet (width, height): two thirds of the screen's each way (no caller tells more). */
    @JvmStatic
    fun tabletSize(context: Context): IntArray = getScreenSize(context).let { intArrayOf(it[0] * 2 / 3, it[1] * 2 / 3) }

    /** The cards per row of a device grid: on a phone first, on a pad second. */
    @JvmStatic
    fun spanCounts(): IntArray = intArrayOf(2, 3)

    /** Whether wide rows may span a staggered list's columns: the list style exists on tablets only. */
    @JvmStatic
    fun isFullSpanEnabled(): Boolean = isTablet()

    /** Those told when the screen's safe size changes (nothing in the build reports a change yet). */
    private val safeSizeListeners = java.util.concurrent.CopyOnWriteArrayList<com.calverex.basic.ISafeSizeScreenOnChangeListener>()

    @JvmStatic
    fun addSafeSizeScreenListener(listener: com.calverex.basic.ISafeSizeScreenOnChangeListener) {
        safeSizeListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeSafeSizeScreenListener(listener: com.calverex.basic.ISafeSizeScreenOnChangeListener) {
        safeSizeListeners.remove(listener)
    }
}
