package com.calverex.smart.camera.ffmpeg.toolkit.api;

/** The log the FFmpeg module writes to. */
public interface ILog {
    void i(String tag, String msg);

    void e(String tag, String msg);
}
