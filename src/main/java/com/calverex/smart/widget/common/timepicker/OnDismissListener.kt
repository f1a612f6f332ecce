package com.calverex.smart.widget.common.timepicker

/** Told when the time picker dialog is dismissed. */
fun interface OnDismissListener {
    fun onDismiss(dialog: IThingCommonTimePickerDialog)
}
