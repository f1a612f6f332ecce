package com.calverex.smart.widget.common.popover

/** Told which option of a popover list was tapped: its position and its text. */
interface IThingCommonPopoverItemListener {
    fun onItemClick(index: Int, option: String)
}
