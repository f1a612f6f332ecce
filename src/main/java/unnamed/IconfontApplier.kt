package unnamed

import android.widget.TextView

/** Puts an icon-font glyph into a text view (IconfontTextBinder's rule). */
object IconfontApplier {
    @JvmStatic
    fun apply(view: TextView?, fontName: String?, iconName: String?) = IconfontTextBinder.bind(view, fontName, iconName)
}
