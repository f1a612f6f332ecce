package com.calverex.smart.widget.common.popover.option.text

import com.calverex.smart.widget.common.popover.option.icon.IThingCommonPopoverOptionIcon

/**
 * An option icon that also styles the option's label: getTextColor() the text color, isBold()
 * bold, getTextSize() the text size in pixels; null keeps the list's own style.
 */
interface IThingCommonPopoverOptionLabelTextIcon : IThingCommonPopoverOptionIcon {
    fun getTextColor(): Int?

    fun isBold(): Boolean?

    fun getTextSize(): Float?
}
