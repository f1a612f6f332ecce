package unnamed

import android.content.Context

/**
 * What the phone's screen allows: a tablet is a screen whose smallest width is 600dp or more.
 */
object DeviceCapabilities {
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTablet(): Boolean = isTablet(ServiceLocator.getAppContext())
}
