package unnamed;

import android.util.Log;

/**
 * The crash reporter's internal log: a failure message with its cause, at warning (k) or error (h)
 * level.
 */
public final class CrashReporterLog {
    private CrashReporterLog() {
    }

    public static void k(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void h(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
