package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * Formats a message's time (milliseconds) as the hour and minute in the device's 12/24-hour style.
 */
public final class MessageTimeFormatter {

    private MessageTimeFormatter() {
    }

    public static String format(Context context, long millis) {
        return DateFormat.getTimeFormat(context).format(new java.util.Date(millis));
    }
}
