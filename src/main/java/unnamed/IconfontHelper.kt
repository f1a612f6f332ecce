package unnamed

import android.graphics.Typeface

/**
 * The icon font's typeface and glyphs for text that mixes icons and words (the device card's
 * status line). The app ships no icon font: the typeface is the default one, and an icon name
 * becomes the plain character IconfontTextBinder uses for its kind; a glyph given as such stays.
 */
object IconfontHelper {
    fun getDefaultTypeface(): Typeface = Typeface.DEFAULT

    fun getIconContent(icon: String): String =
        if (icon.length == 1) icon else if (icon.isEmpty()) "" else "\u2022"
}
