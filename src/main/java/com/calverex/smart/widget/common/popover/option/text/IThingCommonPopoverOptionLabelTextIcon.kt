package com.calverex.smart.widget.common.popover.option.text

import com.calverex.smart.widget.common.popover.option.icon.IThingCommonPopoverOptionIcon

/**
 * An option icon that also styles the option's label: a() the text color, b() bold, c() the text
 * size in pixels; null keeps the list's own style.
 */
interface IThingCommonPopoverOptionLabelTextIcon : IThingCommonPopoverOptionIcon {
    fun a(): Int?

    fun b(): Boolean?

    fun c(): Float?
}
