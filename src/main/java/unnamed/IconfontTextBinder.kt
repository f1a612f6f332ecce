package unnamed

import android.widget.TextView

/**
 * Puts an icon-font glyph into a text view. The card glyph names it is given are not looked up in
 * the icon font (IconResolver is the font's lookup): the glyph is a plain character that tells the
 * icon's kind (a separator line, a group, a warning, else a dot).
 */
object IconfontTextBinder {
    @JvmStatic
    fun bind(view: TextView?, fontName: String?, iconName: String?) {
        view ?: return
        val name = iconName.orEmpty()
        view.text = when {
            name.contains("line") -> "|"
            name.contains("group") -> "\u25A6"
            name.contains("exclamation") -> "!"
            else -> "\u2022"
        }
    }
}
