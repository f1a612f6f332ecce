/*
 * Static helpers that pass a tag and a message on to L's d, i, w and e calls; the one-argument
 * forms always use the fixed ThingActivator tag, the two-argument forms use the caller's tag.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;

/**
 * Log helpers for the activator and start-up code (one common tag unless given).
 */
public final class ActivatorStartupLogger {

    private static final String TAG = "ThingActivator";

    private ActivatorStartupLogger() {
    }

    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void debug(String msg) {
        L.d(TAG, msg);
    }

    /**
     * The message comes first and the tag second, the reverse of d, although both end in the same
     * L.d call.
     */
    public static void verbose(String msg, String tag) {
        L.d(tag, msg);
    }

    public static void info(String msg) {
        L.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void warn(String msg) {
        L.w(TAG, msg);
    }

    public static void error(String tag, String msg) {
        L.e(tag, msg);
    }
}
