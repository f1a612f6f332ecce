// Stand-in for the IoT SDK's log helper (com.calverex.smart.android.common.utils.L): writes to
// android.util.Log while logging is switched on, and to the logger set with setLogger.
package com.calverex.smart.android.common.utils;

import android.util.Log;

import com.calverex.utilscore.logger.ILogger;

public final class L {

    private static volatile boolean logSwitcher = true;
    private static volatile ILogger logger;

    private L() {
    }

    public static void setLogSwitcher(boolean on) {
        logSwitcher = on;
    }

    public static boolean getLogStatus() {
        return logSwitcher;
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static void d(String tag, String msg) {
        if (!logSwitcher) return;
        Log.d(tag, String.valueOf(msg));
        ILogger l = logger;
        if (l != null) l.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (!logSwitcher) return;
        Log.i(tag, String.valueOf(msg));
        ILogger l = logger;
        if (l != null) l.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (!logSwitcher) return;
        Log.w(tag, String.valueOf(msg));
        ILogger l = logger;
        if (l != null) l.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (!logSwitcher) return;
        Log.w(tag, String.valueOf(msg), t);
        ILogger l = logger;
        if (l != null) l.w(tag, msg);
    }

    /**
     * Errors are always written, whatever the switch says.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        ILogger l = logger;
        if (l != null) l.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
        ILogger l = logger;
        if (l != null) l.e(tag, msg, t);
    }

    /**
     * Kept on the device only (never uploaded).
     */
    public static void logInLocal(String msg) {
        logInLocal("L", msg);
    }

    public static void logInLocal(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * An event meant for the server's log; there is no log server here, so it goes to the local log.
     */
    public static void logServer(String event, String json) {
        Log.i("LogServer", event + " " + json);
    }
}
