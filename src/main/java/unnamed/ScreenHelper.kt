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

    /** True on a large screen (a tablet), where dialogs take a set width. */
    @JvmStatic
    fun isLargeScreen(): Boolean = isTablet()

    /** The widths a dialog takes on this screen: on a large screen two thirds of the screen's width; else none (full width). */
    @JvmStatic
    fun getDialogWidths(context: Context): List<Int> =
        if (isLargeScreen()) listOf(getScreenWidth(context) * 2 / 3) else emptyList()

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

    /** A foldable phone's screen. */
    @JvmStatic
    fun isFoldScreen(): Boolean = DeviceCapabilities.isFoldable(ServiceLocator.getAppContext())

    /** The pad layout (a tablet), as the invalid scenes page asks. */
    @JvmStatic
    fun isPadLayout(): Boolean = isPad()

    /** [isLargeScreen], asked with the page's context. */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = isLargeScreen()
}
