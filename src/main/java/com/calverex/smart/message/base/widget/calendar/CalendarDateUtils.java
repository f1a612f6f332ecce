package com.calverex.smart.message.base.widget.calendar;

import java.util.Date;
import java.util.TimeZone;

public class CalendarDateUtils {

    /**
     * 某一时段包含的天数
     *
     * @param start 开始时间
     * @param end  结束时间
     * @return 范围天数
     */
    protected static int daysBetween(Date start, Date end) {
        // Inclusive count: the same instant gives 1 and the same local time a day later gives 2.
        // Partial days are truncated.
        TimeZone tz = TimeZone.getDefault();
        long startLocal = start.getTime() + tz.getOffset(start.getTime());
        long endLocal = end.getTime() + tz.getOffset(end.getTime());
        long between = (endLocal - startLocal) / (1000 * 3600 * 24);
        return Integer.valueOf(String.valueOf(between)) + 1;
    }
}
