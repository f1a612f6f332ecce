/*
 * Describes how a title cell is drawn: a type key, a color, a Typeface style and a centering flag.
 * The defaults are the theme color, bold and not centered. Color and centering can change after
 * creation, but type and style cannot. Equality and the hash cover all four fields, so changing
 * color or centering changes both. Such an object should not be changed while it is a key in a
 * hash set or map.
 */
package unnamed

import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.calverex.smart.theme.ThingTheme

class TitleTextBean constructor(
    private val type: String,
    @ColorInt private var textColor: Int = ThingTheme.m1,
    private var textStyle: Int = Typeface.BOLD,
    private var isCenterInParent: Boolean = false
) : BaseCellItem() {

    fun getTextColor(): Int {
        return textColor
    }

    fun getTextStyle(): Int {
        return textStyle
    }

    fun isCenterInParent(): Boolean {
        return isCenterInParent
    }

    fun setCenterInParent(centerInParent: Boolean) {
        isCenterInParent = centerInParent
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTextBean) return false

        if (type != other.type) return false
        if (textColor != other.textColor) return false
        if (textStyle != other.textStyle) return false
        if (isCenterInParent != other.isCenterInParent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + textColor
        result = 31 * result + textStyle
        result = 31 * result + if (isCenterInParent) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TitleTextBean(type=$type, textColor=$textColor, textStyle=$textStyle, isCenterInParent=$isCenterInParent)"
    }


}
