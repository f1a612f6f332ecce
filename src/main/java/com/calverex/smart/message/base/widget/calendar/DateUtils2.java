package com.calverex.smart.message.base.widget.calendar;

import java.util.Date;

public class DateUtils2 {

    /**
     * 某一时段包含的天数
     *
     * @param start 开始时间
     * @param end  结束时间
     * @return 范围天数
     */
    protected static int daysBetween(Date start, Date end) {
        // Inclusive count: the same instant gives 1 and 24 hours later gives 2. Partial days are
        // truncated.
        long between = (end.getTime() - start.getTime()) / (1000 * 3600 * 24);
        return Integer.valueOf(String.valueOf(between)) + 1;
    }
}
