/*
 * Static helpers that find the first blocked day after a start and test whether a span crosses
 * single blocked days or whole busy ranges, or whether one day falls inside a busy range. Days are
 * compared with CalendarDay.compareTo or by their Date.
 */
package com.calverex.smart.message.base.widget.calendar;

import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;
import com.calverex.smart.message.base.widget.calendar.bean.SelectedDays;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DayRangeUtils {

    /**
     * 获取起始日期之后最近的忙碌或无效日期
     *
     * @param startDate      起始时间
     * @param busyDays       忙碌日期
     * @param invalidDays    无效日期
     * @param busyDaysList   忙碌时间段
     * @return 最近的忙碌或无效日期
     */
    public static CalendarDay getNearestDay(CalendarDay startDate,
                                            List<CalendarDay> busyDays,
                                            List<CalendarDay> invalidDays,
                                            List<SelectedDays<CalendarDay>> busyDaysList) {
        // Busy and invalid days are merged into a new sorted list, so the callers' lists keep
        // their order; the first day strictly after startDate wins, and an equal day is skipped.
        List<CalendarDay> busyDayList = new ArrayList<>();
        busyDayList.addAll(busyDays);
        busyDayList.addAll(invalidDays);
        Collections.sort(busyDayList);
        for(CalendarDay day : busyDayList) {
            if(startDate.compareTo(day) >= 0) continue;
            return day;
        }
        // Ranges are only consulted when no single day lies after the start, and they are scanned
        // in list order, unsorted, returning the first range whose start is later.
        if(busyDaysList != null && !busyDaysList.isEmpty()){
            for(int i = 0 ; i < busyDaysList.size() ; i++){
                if(startDate.compareTo(busyDaysList.get(i).getFirst()) >= 0){
                    continue;
                }
                return busyDaysList.get(i).getFirst();
            }
        }
        return null;
    }

    /**
     * 选择的时间区间内是否包含无效时间
     *
     * @param first 起始时间
     * @param last  结束时间
     * @param days  日期集合
     * @return true - 包含 反之亦反
     */
    protected static boolean hasInvalidBetween(CalendarDay first, CalendarDay last, List<CalendarDay> days) {
        Date dateFirst = first.getDate();
        Date dateEnd = last.getDate();
        for (CalendarDay day : days) {
            Date date = day.getDate();
            // Both bounds are exclusive: for the 3rd to the 5th, a listed 4th counts but a listed
            // 3rd or 5th does not.
            if (date.after(dateFirst) && date.before(dateEnd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选择的时间区间内是否包含已选时间
     */
    public static boolean containsSelectedRange(CalendarDay first,
                                                CalendarDay last,
                                                List<SelectedDays<CalendarDay>> busyDaysList) {
        if(busyDaysList != null && !busyDaysList.isEmpty()) {
            for(int i = 0 ; i < busyDaysList.size() ; i++) {
                CalendarDay start = busyDaysList.get(i).getFirst();
                CalendarDay end = busyDaysList.get(i).getLast();
                // Only a range lying strictly inside is reported: a busy range from the 3rd to the
                // 5th inside a pick from the 1st to the 7th gives true, while a pick from the 1st
                // to the 5th, sharing its end, gives false.
                if(first.compareTo(start) < 0
                        && last.compareTo(end) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 选择的时间是否在已选时间内
     */
    public static boolean isInSelectedRange(CalendarDay temp,
                                            List<SelectedDays<CalendarDay>> busyDaysList) {
        if(busyDaysList != null && !busyDaysList.isEmpty()) {
            for(int i = 0 ; i < busyDaysList.size() ; i++) {
                CalendarDay start = busyDaysList.get(i).getFirst();
                CalendarDay end = busyDaysList.get(i).getLast();
                // Unlike containsSelectedRange, both ends of each range count as inside.
                if(temp.compareTo(start) < 0) continue;
                if(temp.compareTo(end) > 0) continue;
                return true;
            }
        }
        return false;
    }
}
