package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * How long a pending family invitation stays valid, as the member list shows it.
 */
public final class InvitationTimeFormatter {

    private InvitationTimeFormatter() {
    }

    /** validTime is the invitation's expiry in milliseconds; 0 or a past time shows nothing. */
    public static String format(Context context, long validTime) {
        if (validTime <= System.currentTimeMillis()) {
            return "";
        }
        return DateUtils.formatDateTime(context, validTime,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
