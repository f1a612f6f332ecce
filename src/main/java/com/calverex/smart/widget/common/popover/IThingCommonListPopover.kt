package com.calverex.smart.widget.common.popover

/** A popover that shows a list of options next to an arrow. */
interface IThingCommonListPopover
