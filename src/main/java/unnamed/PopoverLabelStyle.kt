package unnamed

import android.graphics.drawable.Drawable

import com.calverex.smart.widget.common.popover.option.text.IThingCommonPopoverOptionLabelTextIcon

/**
 * getTextColor, isBold and getTextSize return the text color, bold flag and text size. Each getter
 * returns its constructor value unchanged, including null.
 */
class PopoverLabelStyle(
    private val result: Drawable?,
    private val textSize: Float?,
    private val textColor: Int?,
    private val bold: Boolean?,
) : IThingCommonPopoverOptionLabelTextIcon {
    override fun getTextColor(): Int? = textColor

    override fun isBold(): Boolean? = bold

    override fun getTextSize(): Float? = textSize

    override fun getDrawable(): Drawable? = result
}
