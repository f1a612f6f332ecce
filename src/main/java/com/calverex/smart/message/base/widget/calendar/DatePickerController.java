/*
 * Callback contract the day adapter reports to: one picked day, a finished list of days, or a
 * SelectionError naming why a range was refused.
 */
package com.calverex.smart.message.base.widget.calendar;

import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;

import java.util.List;

public interface DatePickerController {

    void onDaySelected(CalendarDay day);
    void onSelectionError(SelectionError error);
    /**
     * Gets the start, each day between and the end, as built by getSelectedDayList.
     */
    void onDaysSelected(List<CalendarDay> days);

    /**
     * 选择范围失败类型
     */
    enum SelectionError {

        /**
         * 包含已选时间段
         */
        CONTAIN_NO_SELECTED,

        /**
         * 包含无效时间段
         */
        CONTAIN_INVALID,

        /**
         * 不足最小选择范围
         */
        NO_REACH_LEAST_DAYS,

        /**
         * 超过最大选择范围
         */
        NO_REACH_MOST_DAYS,

        END_MT_START
    }
}
