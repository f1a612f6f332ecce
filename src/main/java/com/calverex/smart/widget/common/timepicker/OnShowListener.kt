package com.calverex.smart.widget.common.timepicker

/** Told when the time picker dialog shows. */
fun interface OnShowListener {
    fun onShow(dialog: IThingCommonTimePickerDialog)
}
