package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The playback's day keys, "yyyyMMdd" (a month's key is "yyyyMM"). */
public final class DayKeyUtils {
    private DayKeyUtils() {
    }

    public static int getYear(String dayKey) {
        return Integer.parseInt(dayKey.substring(0, 4));
    }

    public static int getMonth(String dayKey) {
        return Integer.parseInt(dayKey.substring(4, 6));
    }

    public static int getDay(String dayKey) {
        return Integer.parseInt(dayKey.substring(6, 8));
    }

    /** Today's key in the time zone. */
    public static String getTodayKey(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date());
    }
}
