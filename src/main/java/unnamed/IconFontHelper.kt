package unnamed

import android.graphics.Typeface

/**
 * The icon font's glyphs for the cards' readings. The app ships no icon font: a symbol is the plain
 * mark IconfontTextBinder draws for the icon's name, and no typeface is given (the text keeps its own).
 */
object IconFontHelper {
    @JvmStatic
    fun getSymbol(iconName: String): String = when {
        iconName.isEmpty() -> ""
        iconName.contains("line") -> "|"
        iconName.contains("group") -> "\u25A6"
        iconName.contains("exclamation") -> "!"
        else -> "\u2022"
    }

    @JvmStatic
    fun getTypeface(): Typeface? = null
}
