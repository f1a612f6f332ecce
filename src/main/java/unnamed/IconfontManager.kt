package unnamed

import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces of the icon-font styles. The app ships no icon font, so no style has a typeface
 * (null) and the icons keep the text views' own font.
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
