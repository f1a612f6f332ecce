/*
 * Loads the native FFmpeg libraries with the loader and logger held by the Builder stored in
 * FFmpegHolder. build() stores the builder and loads at once, while buildWithoutInit() only stores
 * it, so init() must be called later for the libraries to load. A missing builder, loader or
 * logger falls back to a default.
 */
package com.calverex.smart.camera.ffmpeg;

import androidx.annotation.Keep;

import com.calverex.smart.camera.ffmpeg.toolkit.api.ILibLoader;
import com.calverex.smart.camera.ffmpeg.toolkit.api.ILog;

import unnamed.DefaultLog;

@Keep
public class FFmpegManager {

    private static final String TAG = "FFmpegManager";

    /**
     * Set true only after all seven loads succeed and reset on failure, so a later init() retries
     * from the first library.
     */
    private static volatile boolean mIsLibLoaded = false;

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Synchronized so that concurrent callers cannot run the load sequence at the same time.
     */
    public static synchronized void init() {
        loadLibraries();
    }

    @Keep
    public static class Builder {

        private ILibLoader mILibLoader;

        private ILog mILog;

        /**
         * Replaces any earlier builder, including one created implicitly with no loader or logger.
         */
        public void build() {
            FFmpegHolder.builder = this;
            FFmpegManager.init();
        }

        public void buildWithoutInit() {
            FFmpegHolder.builder = this;
        }

        public ILibLoader getILibLoader() {
            return mILibLoader;
        }

        public ILog getILog() {
            return mILog;
        }

        public Builder setILibLoader(ILibLoader ILibLoader) {
            mILibLoader = ILibLoader;
            return this;
        }

        public Builder setILog(ILog ILog) {
            mILog = ILog;
            return this;
        }
    }

    private static void loadLibraries() {
        if (FFmpegHolder.builder == null) {
            FFmpegHolder.builder = Builder();
        }
        ILog log = FFmpegHolder.builder.getILog();
        if (log == null) {
            log = new DefaultLog();
        }
        // Written on every call, even when nothing is left to load.
        log.i(TAG, "loadLibrary ffmpeg libs");
        if (!mIsLibLoaded) {
            try {
                // Each call asks FFmpegHolder again, so with no loader configured a new
                // DefaultLibLoader serves each library.
                FFmpegHolder.getLibLoader().loadLibrary("avutil");
                FFmpegHolder.getLibLoader().loadLibrary("avcodec");
                FFmpegHolder.getLibLoader().loadLibrary("avfilter");
                FFmpegHolder.getLibLoader().loadLibrary("avformat");
                FFmpegHolder.getLibLoader().loadLibrary("swresample");
                FFmpegHolder.getLibLoader().loadLibrary("swscale");
                FFmpegHolder.getLibLoader().loadLibrary("ThingFFmpegWrapper");
                mIsLibLoaded = true;
            } catch (Exception e) {
                if (FFmpegHolder.builder == null) {
                    FFmpegHolder.builder = Builder();
                }
                ILog log2 = FFmpegHolder.builder.getILog();
                if (log2 == null) {
                    log2 = new DefaultLog();
                }
                log2.e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }
    }
}
