/*
 * Sets up the audio file recorder module. init stores the context for shared use, initialises the
 * logging and MP3 codec managers, then loads the native recorder library. createAudioFileRecorder
 * returns a new AudioFileRecorder on every call.
 */
package com.calverex.smart.audiofilerecorder;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.audiofilerecorder.api.ThingAudioFileRecorderInterface;
import com.calverex.smart.avlogger.ThingAvLoggerManager;
import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.mp3codec.ThingMP3CodecManager;

import unnamed.AudioFileRecorder;

@Keep
public class ThingAudioFileRecorderManager {
    private static final String TAG = "ThingAudioFileRecorderManager";
    private static volatile boolean mIsLibLoaded = false;
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;

        ThingAvLoggerManager.init();
        ThingMP3CodecManager.init();

        loadLibraries();
    }

    private static void loadLibraries() {
        ToolKit.L().i(TAG, "loadLibrary ThingAudioFileRecorderSDK libs");
        // The log line above is written on every call. The volatile flag skips loading again after
        // a success, and stays false after a caught failure, so a later init tries again.
        if (mIsLibLoaded) {
            return;
        }
        try {
            ThingAvLoggerManager.init();
            ToolKit.ILibLoader().loadLibrary("ThingAudioFileRecorderSDK");
            mIsLibLoaded = true;
        } catch (Exception e) {
            ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
            mIsLibLoaded = false;
        }
    }

    public static ThingAudioFileRecorderInterface createAudioFileRecorder() {
        return new AudioFileRecorder();
    }

}
