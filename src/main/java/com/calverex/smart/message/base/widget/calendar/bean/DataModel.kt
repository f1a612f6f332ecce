package com.calverex.smart.message.base.widget.calendar.bean

import java.io.Serializable

/**
 * What the day picker shows and allows: the first month (-1: the current one) and how many, the
 * invalid, busy and empty days, busy ranges, tagged days, the chosen range, the range's least and
 * most days, and the selection modes.
 */
class DataModel : Serializable {
    var yearStart: Int = -1
    var monthStart: Int = -1
    var monthCount: Int = 0
    var invalidDays: MutableList<CalendarDay>? = null
    var busyDays: MutableList<CalendarDay>? = null
    var emptyDays: MutableList<CalendarDay>? = null
    var tags: MutableList<CalendarDay>? = null
    var busyDaysList: MutableList<SelectedDays<CalendarDay>>? = null
    var selectedDays: SelectedDays<CalendarDay>? = null
    var leastDaysNum: Int = 0
    var mostDaysNum: Int = 0
    var defaultTag: String? = null
    var isAllowSameDay: Boolean = false
    var isSelectEndDateOnly: Boolean = false
    var isSingleDateOnly: Boolean = false
    var isBusyDayCanSelect: Boolean = false
    var isShowTime: Boolean = false
    var isEndDataCanBeBusyDay: Boolean = false
    var isEnableAfterDay: Boolean = false
}
