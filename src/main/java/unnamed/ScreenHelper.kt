package unnamed

import android.content.res.Configuration

import android.content.Context

/** Screen checks of the scene home. */
object ScreenHelper {
    /** True on a tablet (smallest width at least 600dp). */
    @JvmStatic
    fun isTablet(): Boolean = DeviceCapabilities.isTablet()

    /**
     * True while pop-ups (guides, ads) must not show over the page. Nothing in the tree asks for
     * that (no screen mode hides them), so they may always show.
     */
    @JvmStatic
    fun shouldHidePopups(): Boolean = false

    /** True on a tablet (the sort page's name for [isTablet]). */
    @JvmStatic
    fun isPad(): Boolean = isTablet()

    /** True while the screen is in landscape. */
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
