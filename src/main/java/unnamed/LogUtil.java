/*
 * Static wrappers over L. The one-argument forms log under the fixed TAG, and the two-argument
 * forms pass the caller's tag through. d and debug, i, info, log and logInfo, and e and error are
 * aliases for the same three levels.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;

/**
 * Log helpers for code that logs under one common tag. {@code record*} lines are kept on the device
 * only (see {@link L#logInLocal}).
 */
public final class LogUtil {

    private static final String TAG = "ThingSmart";

    private LogUtil() {
    }

    public static void d(String msg) {
        L.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void debug(String msg) {
        L.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void info(String msg) {
        L.i(TAG, msg);
    }

    public static void log(String msg) {
        L.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void logInfo(String msg) {
        L.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }

    /**
     * Passes the throwable on to L along with the message.
     */
    public static void e(String tag, String msg, Throwable t) {
        L.e(tag, msg, t);
    }

    public static void error(String msg) {
        L.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        L.e(tag, msg);
    }

    public static void record(String msg) {
        L.logInLocal(TAG, msg);
    }

    /**
     * Adds "error: " in front of the message but still goes through logInLocal like record, not
     * through L.e.
     */
    public static void recordError(String msg) {
        L.logInLocal(TAG, "error: " + msg);
    }

    /**
     * Makes the same call as record with the same tag; the two differ only in name.
     */
    public static void recordInterestedInfoToFile(String msg) {
        L.logInLocal(TAG, msg);
    }
}
