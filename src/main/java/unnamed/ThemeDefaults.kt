package unnamed

import android.graphics.Color
import com.calverex.smart.theme.config.bean.ColorBean
import com.calverex.smart.theme.config.bean.ThemeBean
import com.calverex.smart.theme.config.bean.ThemeConfigBeanHolder

/** A theme's colour for each role. */
object ThemeDefaults {

    /** The light theme: the app's theme configuration itself (its dark theme is its `black`). */
    @JvmStatic
    fun defaultTheme(): ThemeBean? = ThemeConfigBeanHolder.getThemeConfigBean()

    /**
     * B1 to B6 are the theme's own colours (B6 falls back to B5, an unset one to white). No line
     * gives a second shade, so B*_2 is its B colour. A neutral N is that level over B1.
     */
    @JvmStatic
    fun colorFor(mode: AlphaMode, theme: ThemeBean): Int {
        val colors = theme.colors ?: ColorBean()
        return when (mode) {
            AlphaMode.B1, AlphaMode.B1_2 -> parse(colors.b1)
            AlphaMode.B2, AlphaMode.B2_2 -> parse(colors.b2)
            AlphaMode.B3, AlphaMode.B3_2 -> parse(colors.b3)
            AlphaMode.B4, AlphaMode.B4_2 -> parse(colors.b4)
            AlphaMode.B5, AlphaMode.B5_2 -> parse(colors.b5)
            AlphaMode.B6, AlphaMode.B6_2 -> parse(if (colors.b6.isNullOrEmpty()) colors.b5 else colors.b6)
            else -> {
                val set = ColorSet(parse(colors.b1))
                intArrayOf(set.N1, set.N2, set.N3, set.N4, set.N5, set.N6, set.N7, set.N8, set.N9)[mode.ordinal - AlphaMode.N1.ordinal]
            }
        }
    }

    private fun parse(value: String?): Int =
        if (value.isNullOrEmpty()) Color.WHITE else try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
}

/** A theme's custom colour by key: its "#..." value, or the fallback when unset or unreadable. */
object CustomColorResolver {
    @JvmStatic
    fun resolve(key: String, theme: ThemeBean, defaultColor: Int): Int {
        val value = theme.customColors?.get(key)
        if (value.isNullOrEmpty()) return defaultColor
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }
}
