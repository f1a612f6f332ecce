package unnamed

import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces of the icon-font styles. No style names a font file of its own (the app's one icon
 * font, assets/fonts/iconfont.ttf, is IconFontServiceImpl's), so no style has a typeface (null) and
 * the icons keep the text views' own font.
 */
class IconfontManager private constructor() {
    fun with(context: Context): IconfontManager = this

    fun getTypeface(style: String?): Typeface? = null

    fun typefaceFor(style: String?): Typeface? = getTypeface(style)

    companion object {
        @JvmField
        val instance = IconfontManager()

        @JvmStatic
        fun forContext(context: Context): IconfontManager = instance
    }
}
