package unnamed

import android.content.Context
import android.content.pm.PackageManager

/**
 * Density conversions of the screen the context shows on.
 */
object ContextDeviceUtils {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dip2px(context, dp)

    /** The pixels of dp as a float (a corner radius); without a context, dp itself. */
    @JvmStatic
    fun dp2Px(context: Context?, dp: Float): Float =
        if (context == null) dp else dp * context.resources.displayMetrics.density

    /** A foldable phone: the system reports a hinge angle sensor. */
    @JvmStatic
    fun isFolded(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    @JvmStatic
    fun isFoldDevice(context: Context): Boolean = isFolded(context)

    /** A pad: the context's screen is at least 600 dp wide at its narrowest. */
    @JvmStatic
    fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Whether the activity shares the screen with another one. */
    @JvmStatic
    fun isInMultiWindow(activity: android.app.Activity): Boolean = activity.isInMultiWindowMode

    /** True while the screen is in portrait. */
    fun isPortrait(context: Context?): Boolean =
        context?.resources?.configuration?.orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE

    fun isTablet(context: Context?): Boolean = context != null && DeviceCapabilities.isTablet(context)

    fun isLandscape(context: Context?): Boolean = context != null && ScreenHelper.isLandscape(context)
}
