// Stand-in for the audio engine SDK's ThingAudioEngineManager (a native, device-side engine that no
// registry serves): keeps the app context and whether the engine was set up; no audio is processed.
package com.calverex.smart.audioengine;

import android.content.Context;

import com.calverex.smart.audioengine.callback.ThingAudioEngineListener;

public class ThingAudioEngineManager {
    public static Context context;
    private static ThingAudioEngineManager instance;
    private static boolean configured;

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        /** Applies the engine's (default) settings. */
        public void build() {
            configured = true;
        }

        /** The log and native library loader the engine uses (the camera SDK's shared ones). */
        public Builder setILog(com.calverex.smart.avlogger.toolkit.api.ILog log) {
            return this;
        }

        public Builder setILibLoader(com.calverex.smart.avlogger.toolkit.api.ILibLoader libLoader) {
            return this;
        }

        /** Applies the settings without loading the native engine. */
        public void buildWithoutInit() {
            configured = true;
        }
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static synchronized ThingAudioEngineManager getInstance() {
        if (instance == null) instance = new ThingAudioEngineManager();
        return instance;
    }

    /** 0 once the engine is set up; -1 before Builder().build() and init(context). */
    public int initAudioEngine(ThingAudioEngineListener listener) {
        return !configured || context == null ? -1 : 0;
    }
}
