package com.calverex.smart.widget.common.popover.option.icon

import android.graphics.drawable.Drawable

/** The icon shown before a popover option's text. */
interface IThingCommonPopoverOptionIcon {
    fun getDrawable(): Drawable?
}
