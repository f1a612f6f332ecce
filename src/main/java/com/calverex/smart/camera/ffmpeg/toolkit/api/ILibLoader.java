package com.calverex.smart.camera.ffmpeg.toolkit.api;

/** Loads the FFmpeg module's native libraries. */
public interface ILibLoader {
    void loadLibrary(String libName) throws Exception;
}
