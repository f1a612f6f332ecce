package unnamed;

import android.util.Log;

/**
 * The crash reporter's internal log: a failure message with its cause, at warning (w) or error (e)
 * level.
 */
public final class CrashReporterLog {
    private CrashReporterLog() {
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
