package com.calverex.smart.widget.common.timepicker.bean

/** A time the picker shows or reports: the hour (1..12), the minute and am (0) or pm (1). */
class ThingCommonTimePickerBean(
    var selectHour: Int = 0,
    var selectMinute: Int = 0,
    var selectAmPm: Int = 0,
)
