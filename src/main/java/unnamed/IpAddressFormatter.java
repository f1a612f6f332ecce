package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Text helpers: an IP address shown with its last two parts hidden, a string resource formatted
 * with arguments, and a null-safe emptiness check.
 */
public final class IpAddressFormatter {

    private IpAddressFormatter() {
    }

    /** "192.168.1.20" is shown as "192.168.*.*"; text that is not a dotted address stays as is. */
    public static String format(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return ip;
        }
        return parts[0] + "." + parts[1] + ".*.*";
    }

    public static String format(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
