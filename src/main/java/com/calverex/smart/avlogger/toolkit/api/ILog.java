package com.calverex.smart.avlogger.toolkit.api;

/**
 * Where the audio/video libraries write their log lines.
 */
public interface ILog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
