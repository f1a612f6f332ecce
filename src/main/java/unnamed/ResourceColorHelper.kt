package unnamed

import android.content.Context
import android.content.res.Configuration
import com.calverex.smart.theme.ThingTheme

/** The activator pages' colours: the theme's primary and background colours, and dark mode. */
object ResourceColorHelper {

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = ThingTheme.m1

    /** The theme's main colour n (1 to 5: m1 to m5). */
    @JvmStatic
    fun getThemeColor(context: Context, index: Int): Int = when (index) {
        2 -> ThingTheme.m2
        3 -> ThingTheme.m3
        4 -> ThingTheme.m4
        5 -> ThingTheme.m5
        else -> ThingTheme.m1
    }

    @JvmStatic
    fun getBackgroundColor(context: Context): Int = ThingTheme.b1

    /** A page's bar colour: its background colour. */
    @JvmStatic
    fun getColor(context: Context): Int = ThingTheme.b1

    /** The status bar's colour: the page background's. */
    @JvmStatic
    fun getStatusBarColor(context: Context): Int = ThingTheme.b1

    /** The page background (B1). */
    fun getPageBackgroundColor(context: Context): Int = ThingTheme.b1

    /** The neutral text colour of level 1 to 9 (N1 to N9) over the page background. */
    @JvmStatic
    fun getColorByLevel(context: Context, level: Int): Int {
        val set = ColorSet(ThingTheme.b1)
        return when (level) {
            1 -> set.N1
            2 -> set.N2
            3 -> set.N3
            4 -> set.N4
            5 -> set.N5
            6 -> set.N6
            7 -> set.N7
            8 -> set.N8
            else -> set.N9
        }
    }

    /** Whether the status bar over the theme's colour takes dark icons (a light theme colour). */
    @JvmStatic
    fun isLightStatusBar(context: Context): Boolean = ColorSet.isLight(getPrimaryColor(context))

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isDark(context)

    @JvmStatic
    fun isDark(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
