/*
 * Formats a zone's raw offset plus its DST savings as a signed hh:mm string, reading the zone from
 * android.icu TimeZone on API 24 and later and from java.util.TimeZone before that.
 */
package unnamed;

import android.icu.util.TimeZone;
import android.os.Build;

import java.util.Locale;

public class TimeZoneOffsets {
    private static String formatUtcOffset(int offset) {
        String str = offset >= 0 ? "+" : "-";
        // Milliseconds become seconds, then hours and leftover minutes: 19800000 gives 19800 s, 5
        // h and 30 min, so "+05:30", while -12600000 gives "-03:30".
        int i = Math.abs(offset) / 1000;
        int i2 = i / 3600;
        return str + String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf((i - (i2 * 3600)) / 60)});
    }

    public static String getUtcOffsetString(String str) {
        int rawOffset;
        int dSTSavings;
        if (Build.VERSION.SDK_INT >= 24) {
            TimeZone timeZone = TimeZone.getTimeZone(str);
            rawOffset = timeZone.getRawOffset();
            dSTSavings = timeZone.getDSTSavings();
        } else {
            java.util.TimeZone timeZone2 = java.util.TimeZone.getTimeZone(str);
            rawOffset = timeZone2.getRawOffset();
            dSTSavings = timeZone2.getDSTSavings();
        }
        return formatUtcOffset(rawOffset + dSTSavings);
    }
}
