package com.calverex.smart.camera.ffmpeg;

import com.calverex.smart.camera.ffmpeg.toolkit.api.ILibLoader;

import unnamed.DefaultLibLoader;

/**
 * Process-wide holder for the active FFmpegManager.Builder and the library loader it supplies.
 */
public final class FFmpegHolder {

    /**
     * Written by build(), by buildWithoutInit() and by the lazy creation here and in
     * FFmpegManager. The last writer wins, and access is not synchronized.
     */
    public static FFmpegManager.Builder builder;

    // Falls back to the default loader when none has been configured on the builder.
    public static ILibLoader getLibLoader() {
        if (builder == null) {
            builder = FFmpegManager.Builder();
        }
        ILibLoader libLoader = builder.getILibLoader();
        if (libLoader == null) {
            // Not cached: each call without a configured loader returns a new instance.
            libLoader = new DefaultLibLoader();
        }
        return libLoader;
    }
}
