package unnamed

import android.graphics.Typeface
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService

/** The icon font's glyphs and typeface for the cards' readings, from the icon font service ("" and null without it). */
object IconFontHelper {
    @JvmStatic
    fun getSymbol(iconName: String): String = serviceOf<AbsIconFontService>()?.getIconText(iconName).orEmpty()

    @JvmStatic
    fun getTypeface(): Typeface? = serviceOf<AbsIconFontService>()?.typeface
}
