package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the camera pages show them. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** A moment (milliseconds) as "HH:mm:ss". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}
