package com.calverex.smart.widget.common.timepicker

import com.calverex.smart.widget.common.timepicker.bean.ThingCommonTimePickerBean

/** A time picker dialog's button: it reports the time. */
fun interface OnTimePickerClickListener {
    fun onClick(bean: ThingCommonTimePickerBean)
}
