package unnamed

import android.graphics.Color
import com.calverex.smart.theme.ThingTheme

/**
 * Turns a colour text into a colour: a theme token "@Color(M3)" (main colours M1 to M5) or
 * "@Color(B3.N6)" (neutral N1 to N9 over background B1 to B6), or a "#RRGGBB"/"#AARRGGBB" value.
 * Text that is neither gives transparent.
 */
object ThemeColorParser {
    private val token = Regex("@Color\\((\\w+)(?:\\.(\\w+))?\\)")

    @JvmStatic
    fun parseColor(text: String?): Int {
        if (text.isNullOrEmpty()) return Color.TRANSPARENT
        val match = token.matchEntire(text.trim()) ?: return try {
            Color.parseColor(text.trim())
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
        val base = match.groupValues[1]
        val neutral = match.groupValues[2]
        val background = when (base) {
            "B1" -> ThingTheme.B1()
            "B2" -> ThingTheme.B2()
            "B3" -> ThingTheme.B3()
            "B4" -> ThingTheme.B4()
            "B5" -> ThingTheme.B5()
            "B6" -> ThingTheme.B6()
            "M1" -> return ThingTheme.m1
            "M2" -> return ThingTheme.m2
            "M3" -> return ThingTheme.m3
            "M4" -> return ThingTheme.m4
            "M5" -> return ThingTheme.m5
            else -> return Color.TRANSPARENT
        }
        return when (neutral) {
            "" -> background.background
            "N1" -> background.N1
            "N2" -> background.N2
            "N3" -> background.N3
            "N4" -> background.N4
            "N5" -> background.N5
            "N6" -> background.N6
            "N7" -> background.N7
            "N8" -> background.N8
            "N9" -> background.N9
            else -> Color.TRANSPARENT
        }
    }
}
