// Stand-in for the audio engine SDK's AudioEngineLogger (the native engine's log, not on any registry):
// writes the engine's lines to Android's log.
package com.calverex.smart.audioengine;

import android.util.Log;

public final class AudioEngineLogger {
    private static final AudioEngineLogger INSTANCE = new AudioEngineLogger();

    public static AudioEngineLogger getInstance() {
        return INSTANCE;
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
