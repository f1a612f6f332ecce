package unnamed;

import android.util.Log;

/** The camera modules' log: each line under its tag, to the platform log. */
public final class CameraLogger {
    private CameraLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** info and debug, as the screen call's view model names them. */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** warn, as the RN camera manager names it. */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** The storage panel's short form of an error line. */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** An error line with its exception, as the video editor's model logs it. */
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg) {
        Log.e(tag, msg);
    }
}
