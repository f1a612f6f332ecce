package unnamed

import android.graphics.drawable.Drawable

import com.calverex.smart.widget.common.popover.option.text.IThingCommonPopoverOptionLabelTextIcon

/**
 * a, b and c return the text color, bold flag and text size. Each getter returns its constructor
 * value unchanged, including null.
 */
class PopoverLabelStyle(
    private val result: Drawable?,
    private val textSize: Float?,
    private val textColor: Int?,
    private val bold: Boolean?,
) : IThingCommonPopoverOptionLabelTextIcon {
    override fun a(): Int? = textColor

    override fun b(): Boolean? = bold

    override fun c(): Float? = textSize

    override fun getDrawable(): Drawable? = result
}
