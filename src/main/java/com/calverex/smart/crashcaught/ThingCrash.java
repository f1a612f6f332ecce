package com.calverex.smart.crashcaught;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Catches the app's uncaught Java exceptions: each registered callback gets the crash report,
 * then the handler that was installed before takes the exception as it would have.
 */
public final class ThingCrash {
    private static final List<ICrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private static boolean installed;

    private ThingCrash() {
    }

    public static synchronized void registerJavaCrashCallback(ICrashCallback callback) {
        if (callback != null) {
            javaCallbacks.add(callback);
        }
        if (installed) {
            return;
        }
        installed = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter stack = new StringWriter();
            error.printStackTrace(new PrintWriter(stack));
            String report = "java stacktrace:\n" + stack;
            String time = String.valueOf(System.currentTimeMillis());
            for (ICrashCallback cb : javaCallbacks) {
                try {
                    cb.onResult("java", time, report);
                } catch (RuntimeException ignored) {
                    // a failing callback must not hide the crash
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
