/*
 * Turns millisecond times into chart label texts and widens a start and end pair to whole periods
 * of a chart group, all in the phone's default time zone through Calendar.getInstance and
 * SimpleDateFormat. getGroupTimeRange picks a Calendar field, then truncate moves the start back
 * to its period's first moment and periodEnd moves the end to its period's last millisecond. init
 * and release only adjust a shared count under the class lock.
 */
package unnamed;

import com.calverex.sensor.charts.bean.DataGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The sensor charts' time texts and group ranges (the device's local time). */
public final class TimeFormat {
    /**
     * Number of init calls not yet matched by a release.
     */
    private static int users;

    private TimeFormat() {
    }

    /** A chart view starts using the formats (paired with release). */
    public static synchronized void init() {
        users++;
    }

    public static synchronized void release() {
        // An extra release leaves the count at zero rather than negative.
        if (users > 0) users--;
    }

    private static String format(String pattern, long time) {
        // A new formatter on each call, since a SimpleDateFormat shared across threads is not safe
        // to use.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatMonth(long time) {
        return format("yyyy/MM", time);
    }

    public static String formatDate(long time) {
        return format("yyyy/MM/dd", time);
    }

    public static String formatDay(long time) {
        return format("MM/dd", time);
    }

    public static String formatHour(long time) {
        return format("HH:mm", time);
    }

    public static String formatDateTime(long time) {
        return format("yyyy/MM/dd HH:mm", time);
    }

    /** The start of the group's first period and the end of its last one that hold start and end. */
    public static long[] getGroupTimeRange(long start, long end, DataGroup group) {
        // The field is the period unit: months for year, minutes for hour, hours for day, days
        // otherwise.
        int field;
        switch (group) {
            case year:
                field = Calendar.MONTH;
                break;
            case hour:
                field = Calendar.MINUTE;
                break;
            case day:
                field = Calendar.HOUR_OF_DAY;
                break;
            default:
                field = Calendar.DAY_OF_MONTH;
                break;
        }
        // Example for day: start 10:25:40 and end 14:05 give 10:00:00.000 and 14:59:59.999.
        return new long[]{truncate(start, field), periodEnd(end, field)};
    }

    private static long periodEnd(long time, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(truncate(time, field));
        c.add(field, 1);
        // One unit past the period's start, less one millisecond; Calendar.add carries over, so
        // December plus a month becomes January of the next year.
        return c.getTimeInMillis() - 1;
    }

    private static long truncate(long time, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        // Only the minute field keeps its minutes; the finer fields are always cleared.
        if (field != Calendar.MINUTE) c.set(Calendar.MINUTE, 0);
        if (field == Calendar.DAY_OF_MONTH || field == Calendar.MONTH) c.set(Calendar.HOUR_OF_DAY, 0);
        if (field == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }
}
