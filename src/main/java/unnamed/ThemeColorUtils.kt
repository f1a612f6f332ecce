package unnamed

import android.content.res.Configuration
import android.graphics.Color
import com.calverex.smart.theme.ThingTheme

/** Whether a theme colour ("#RRGGBB", "#AARRGGBB") or the app's own style is dark. */
object ThemeColorUtils {

    /** A missing or unreadable colour is not dark. */
    @JvmStatic
    fun isDarkColor(color: String?): Boolean {
        if (color.isNullOrEmpty()) return false
        val value = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return ThingTheme.isDarkColor(value)
    }

    /** The app's dark mode: its own setting (1 dark, 2 light), else the system's. */
    @JvmStatic
    fun isDefaultDark(): Boolean = when (ThingTheme.getAppUiMode()) {
        1 -> true
        2 -> false
        else -> (android.content.res.Resources.getSystem().configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /** The colour when it can be read, else the fallback. */
    @JvmStatic
    fun resolveColor(color: String?, fallback: String?): String? {
        if (color.isNullOrEmpty()) return fallback
        return try {
            Color.parseColor(color)
            color
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }
}
