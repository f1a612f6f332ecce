package com.calverex.loguploader.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The dates and times that log file names carry: days as yyyyMMdd, times as HHmmss. */
public final class DateUtils {
    private DateUtils() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String getPreviousDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HHmmss", Locale.US).format(Calendar.getInstance().getTime());
    }
}
