/*
 * Helpers for clock times: zone offset labels, converting seconds to and from hour-minute-second
 * arrays, converting between 12-hour and 24-hour forms, and picking a label for a time range.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeTransferUtils {
    /**
     * SimpleDateFormat is not thread-safe, so this shared parser is locked on each use, while the
     * formatter below gets one copy per thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final ThreadLocal<SimpleDateFormat> ampmFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        @NonNull
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("a hh:mm", Locale.getDefault());
        }
    };

    /**
     * Uses the raw offset, so daylight time is ignored. Hours are truncated toward zero and
     * minutes are taken as an absolute value. For example, +5:30 gives (GMT+05:30), and -3:30
     * gives (GMT-03:30) because %03d keeps the sign. An unknown id falls back to GMT.
     */
    public static String getGmtOffset(String str) {
        TimeZone timeZone = TimeZone.getTimeZone(str);
        long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
        long abs = Math.abs(TimeUnit.MILLISECONDS.toMinutes((long) timeZone.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours));
        if (hours >= 0) {
            return String.format("(GMT+%02d:%02d)", new Object[]{Long.valueOf(hours), Long.valueOf(abs)});
        }
        return String.format("(GMT%03d:%02d)", new Object[]{Long.valueOf(hours), Long.valueOf(abs)});
    }

    public static int toSeconds(int[] iArr) {
        return (iArr[0] * 60 * 60) + (iArr[1] * 60) + iArr[2];
    }

    public static String getPeriodLabel(Context context, String str, String str2) {
        // Plain string comparison, which matches time order only for zero-padded HH:mm. For
        // example, a range from 22:00 to 06:00 has its end first and gets string f.
        if (str2.compareTo(str) < 0) {
            return context.getResources().getString(R.string.f);
        }
        return context.getResources().getString(R.string.g);
    }

    public static String getRangeText(Context context, boolean z, int i, int i2, String str, String str2) {
        if (z) {
            return getPeriodLabel(context, to24Hour(i, str), to24Hour(i2, str2));
        }
        return getPeriodLabel(context, str, str2);
    }

    public static int[] splitSeconds(int i) {
        // Hours are not wrapped: 3723 gives {1, 2, 3} and 90000 gives {25, 0, 0}.
        return new int[]{i / 3600, (i / 60) % 60, i % 60};
    }

    public static String to24Hour(int i, String str) {
        int i2;
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(":");
            int parseInt = Integer.parseInt(split[0]);
            // i is multiplied by 12 and added to the hour, and hour 12 counts as 0 when i is 0 or
            // 1. So (0, 12:15) gives 00:15 and (1, 3:05) gives 15:05. Missing minutes become 00,
            // and null or empty input gives 00:00.
            if ((i == 0 || i == 1) && TextUtils.equals(split[0], "12")) {
                i2 = 0;
            } else {
                i2 = parseInt;
            }
            String str2 = "00";
            if (split.length == 2) {
                str2 = split[1];
            }
            return String.format(Locale.US, "%02d", new Object[]{Integer.valueOf((i * 12) + i2)}) + ":" + str2;
        }
        return "00:00";
    }

    public static String toAmPm(String str) {
        try {
            Date parse;
            synchronized (timeFormat) {
                parse = timeFormat.parse(str);
            }
            if (parse != null) {
                str = ampmFormat.get().format(parse);
            }
        } catch (ParseException e) {
            L.e("TimeTransferUtils", e.getMessage());
        }
        return str;
    }

    public static String toHour12(String str) {
        String[] split = str.split(":");
        String str3 = split[0];
        String str2 = "12:00";
        // Expects zero-padded HH:mm, since the test is a string comparison. For example, 00:30
        // gives 12:30 and 09:15 gives 9:15. On the other branch, 13:45 gives 1:45 and 24:00 gives
        // 12:00.
        if (str.compareTo("12:60") < 0) {
            if (!TextUtils.equals(str, "00:00")) {
                int hour = Integer.parseInt(split[0]);
                str2 = (hour == 0 ? 12 : hour) + ":" + split[1];
            }
        } else if (!TextUtils.equals(str, "24:00")) {
            str2 = Integer.valueOf(str3).intValue() - 12 + ":" + split[1];
        }
        return str2;
    }
}
