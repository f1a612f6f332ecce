/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" through one shared formatter.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * SimpleDateFormat keeps mutable state, so calls are serialized on the class lock.
     */
    public static synchronized String formatTime(long time) {
        Date date = new Date(time);
        return formatter.format(date);
    }
}
