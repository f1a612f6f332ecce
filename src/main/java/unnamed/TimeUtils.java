package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Times as the camera pages show them. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** A camera's time zone (its device's time zone id), the phone's when it has none. */
    public static TimeZone getTimeZone(String devId) {
        DeviceBean bean = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        String id = bean == null ? null : bean.getTimezoneId();
        return id == null || id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /** The time zone the camera's recordings are dated in: its own. */
    public static TimeZone getDeviceTimeZone(String devId) {
        return getTimeZone(devId);
    }

    /** The hour (HH:00) of a moment (milliseconds) in the camera's time zone: the cloud panel's event groups. */
    public static String formatDeviceHour(long timeMillis, String devId) {
        SimpleDateFormat format = new SimpleDateFormat("HH:00", Locale.US);
        format.setTimeZone(getTimeZone(devId));
        return format.format(new Date(timeMillis));
    }

    /** A time zone id as the cloud takes it (the id itself, e.g. Europe/Berlin). */
    public static String formatTimeZoneId(String id) {
        return id;
    }

    /** A moment (milliseconds) in the pattern, in the phone's time zone. */
    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    /** A date text in the pattern, read in the time zone, as milliseconds (0 when it does not parse). */
    public static long parseTime(String text, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The time written over a camera's video: the moment (milliseconds) in the camera's time zone, "yyyy-MM-dd HH:mm:ss". */
    public static String getOsdTime(long timeMillis, String devId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(getTimeZone(devId));
        return format.format(new Date(timeMillis));
    }

    /** A moment (milliseconds) as "HH:mm:ss". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A length in seconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A time of day (hour 0-23, minute) in the phone's time format. */
    public static String formatTime(int hour, int minute, android.content.Context context) {
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.set(java.util.Calendar.HOUR_OF_DAY, hour);
        time.set(java.util.Calendar.MINUTE, minute);
        return android.text.format.DateFormat.getTimeFormat(context).format(time.getTime());
    }

    /** is24HourFormat, under the name the black camera panel's pages call. */
    public static boolean is24Hour() {
        return is24HourFormat();
    }

    /** Whether the phone shows times in 24-hour form. */
    public static boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(AppContext.getContext());
    }

    /** The date pattern the camera pages show days in (its length splits a date-time text into date and time). */
    public static String getDatePattern() {
        return "yyyy-MM-dd";
    }

    /** A moment (milliseconds) as "HH:mm:ss" in the device's time zone. */
    public static String formatTime(long timeMillis, String devId) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(getTimeZone(devId));
        return format.format(new Date(timeMillis));
    }

    /** A moment (milliseconds) as "HH:mm:ss" (24-hour) or "hh:mm:ss a", in the time zone. */
    public static String formatTime(long timeMillis, boolean is24Hour, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(is24Hour ? "HH:mm:ss" : "hh:mm:ss a", Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }
}
