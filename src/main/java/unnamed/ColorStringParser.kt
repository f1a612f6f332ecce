package unnamed

import android.graphics.Color

/** Colours of the space cards, given as strings ("#RRGGBB", "#AARRGGBB", colour names). */
object ColorStringParser {
    /** The colour the string names, else [defaultColor] (null, empty or unparsable). */
    fun parseColor(colorStr: String?, defaultColor: Int): Int {
        if (colorStr.isNullOrBlank()) return defaultColor
        return try {
            Color.parseColor(colorStr.trim())
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }
}
