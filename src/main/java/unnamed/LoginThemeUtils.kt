package unnamed

import android.content.Context
import com.calverex.smart.theme.ThingTheme

/**
 * Theme colours of the login screens, read from the app theme: the page background (B1) under the
 * status bar, whether that background is dark, and the toolbar icon tint.
 */
object LoginThemeUtils {
    @JvmStatic
    fun getStatusBarColor(context: Context): Int = ThingTheme.b1

    /** The app's main (brand) colour, M1. */
    @JvmStatic
    fun getThemeColor(context: Context): Int = ThingTheme.m1

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = ThingTheme.isDarkColor(ThingTheme.b1)

    /**
     * The icon tint over the page background. Level 1 is the strongest neutral, each higher
     * level a weaker one (N1 to N4 of the background's colour set).
     */
    @JvmStatic
    fun getNavIconTintColor(context: Context, level: Int): Int {
        val colors = ThingTheme.B1()
        return when (level) {
            1 -> colors.n1
            2 -> colors.n2
            3 -> colors.n3
            else -> colors.n4
        }
    }
}
