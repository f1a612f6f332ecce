package unnamed

import android.graphics.Color
import com.calverex.smart.theme.ThingTheme

/**
 * Turns a color token of a component's configuration into a color: "#RRGGBB" / "#AARRGGBB", or a
 * theme color "@Color(B1)" ... "@Color(B6)", "@Color(M1)" ... "@Color(M5)" (the current theme's).
 * An empty, unknown or malformed token gives 0 (no color).
 */
object ColorTokenResolver {
    private val themeToken = Regex("""@Color\(\s*([BM][1-6])\s*\)""")

    @JvmStatic
    fun resolve(token: String?): Int {
        if (token.isNullOrBlank()) return 0
        val value = token.trim()
        if (value.startsWith("#")) {
            return try {
                Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                0
            }
        }
        val name = themeToken.matchEntire(value)?.groupValues?.get(1) ?: return 0
        return when (name) {
            "B1" -> ThingTheme.b1
            "B2" -> ThingTheme.b2
            "B3" -> ThingTheme.b3
            "B4" -> ThingTheme.b4
            "B5" -> ThingTheme.b5
            "B6" -> ThingTheme.b6
            "M1" -> ThingTheme.m1
            "M2" -> ThingTheme.m2
            "M3" -> ThingTheme.m3
            "M4" -> ThingTheme.m4
            "M5" -> ThingTheme.m5
            else -> 0
        }
    }
}
