package unnamed

import android.content.Context
import android.content.res.Configuration

/**
 * What kind of device the app runs on: a pad is a screen at least 600 dp wide at its narrowest.
 */
object DeviceTypeUtils {
    @JvmStatic
    fun isPad(): Boolean {
        val config = ServiceLocator.getApplication()?.resources?.configuration ?: return false
        return config.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED &&
            config.smallestScreenWidthDp >= 600
    }

    /** The phone's maker, in lower case ("xiaomi", "huawei", ...). */
    @JvmStatic
    fun getManufacturer(): String = (android.os.Build.MANUFACTURER ?: "").lowercase(java.util.Locale.ROOT)

    /** A tablet is a pad: the same rule. */
    @JvmStatic
    fun isTablet(): Boolean = isPad()

    /** AppDeviceUtils.isLargeScreen(), as the large device cards (DeviceUtils.isLargeScreen) name it. */
    fun isLargeScreen(): Boolean = AppDeviceUtils.isLargeScreen()

    /** The large device card's compact form: a narrow phone screen (under 360 dp at its narrowest). */
    @JvmStatic
    fun isCompactMode(): Boolean {
        val width = ServiceLocator.getApplication()?.resources?.configuration?.smallestScreenWidthDp
            ?: return false
        return width != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED && width < 360
    }

    /** True while a restricted (guest) account is signed in; see DeviceCapabilities.isRestricted. */
    @JvmStatic
    fun isRestricted(): Boolean = DeviceCapabilities.isRestricted(null)

    /** Whether the signed-in account may use the home's device entries (not a restricted one). */
    @JvmStatic
    fun isSupported(): Boolean = !isRestricted()

    @JvmStatic
    fun isUnsupported(): Boolean = !isSupported()

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
