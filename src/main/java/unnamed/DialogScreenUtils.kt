package unnamed

import android.content.Context

/** The sizes a dialog takes on this screen (FamilyDialogHelper). */
object DialogScreenUtils {
    /** Whether dialogs take the tablet layout (a pad). */
    @JvmStatic
    fun isTabletLayout(): Boolean = ScreenHelper.isPadLayout()

    /** A dialog's width on this screen: the large screen's dialog width, else the screen's. */
    @JvmStatic
    fun dialogWidth(context: Context): Int = ScreenHelper.getDialogWidths(context).firstOrNull() ?: ScreenHelper.getScreenWidth(context)

    /** A dialog's width and the screen's height. */
    @JvmStatic
    fun dialogSize(context: Context): IntArray = intArrayOf(dialogWidth(context), ScreenUtils.screenHeight(context))

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun screenSize(): IntArray = ScreenHelper.getScreenSize(ServiceLocator.getAppContext())
}
