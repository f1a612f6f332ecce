/*
 * Sends debug and info messages to Android's log under one fixed tag. d and debug make the same
 * call, and so do i and info.
 */
package unnamed;

import android.util.Log;

/** The sensor charts' log. */
public final class ChartLog {
    private static final String TAG = "ThingCharts";

    private ChartLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
