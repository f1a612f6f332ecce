/*
 * Declares the native entry points of the voice detector engine, all static and keyed by a handle
 * from create, plus integer codes for the codec and vadLevel arguments of initialize.
 */
package com.calverex.smart.audioengine.jni;

import androidx.annotation.Keep;

import com.calverex.smart.audioengine.callback.ThingPlayerListener;
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;

@Keep
public class ThingVoiceDetectorJni {
    public static final int AUDIO_PCM = 0;
    public static final int AUDIO_PCMU = 1;

    public static final int VAD_LEVEL_VERYLOW = 0;
    public static final int VAD_LEVEL_LOW = 1;
    public static final int VAD_LEVEL_MEDIUM = 2;
    public static final int VAD_LEVEL_HIGH = 3;
    public static final int VAD_LEVEL_ZERO = 4;

    /**
     * Returns an engine handle; ThingVoiceDetectorImpl treats 0 as failure and passes any other
     * value to the remaining methods.
     */
    public static native long create();

    public static native int destroy(long handle);

    public static native int initialize(long handle, int sampleRate, int channels, int codec, int sampleFormat, int sampleCount, int vadLevel, int inputSource, String setting, String rsp);

    public static native int start(long handle, ThingVoiceDetectorListener listener);

    public static native int startPlayback(long handle, ThingPlayerListener listener);

    public static native int stop(long handle);

    public static native int stopPlayback(long handle);

    public static native int enableAudioArichmetic(long handle, String arithmeticSetting);

}
