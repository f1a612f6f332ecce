package com.calverex.smart.asynclib;

/**
 * The async library's error log: c.logError(tag, msg) goes to the logger set with c.setLogger(logger).
 */
public class AsyncLog {
    public static final AsyncLog c = new AsyncLog();

    private volatile L logger;

    public void setLogger(L logger) {
        this.logger = logger;
    }

    public void logError(String tag, String msg) {
        L current = logger;
        if (current != null) {
            current.e(tag, msg);
        }
    }

    public interface L {
        void e(String tag, String msg);
    }
}
