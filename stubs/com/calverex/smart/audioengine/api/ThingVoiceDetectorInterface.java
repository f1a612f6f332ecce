// Stand-in for the audio engine SDK's ThingVoiceDetectorInterface: a voice activity detector (VAD) engine.
package com.calverex.smart.audioengine.api;

import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;

public interface ThingVoiceDetectorInterface {
    /** Makes the engine; 0 on success. */
    int create();

    int destroy();

    /** 0 when the engine takes the audio format and models, else an error code. */
    int initialize(int sampleRate, int channels, int codec, int sampleFormat, int sampleCount, int vadLevel,
                   int inputSource, String arithmeticSetting, String arithmeticRsp);

    /** Turns the audio algorithms (noise suppression, gain, echo) on or off from their JSON settings. */
    int enableAudioArichmetic(String arithmeticSetting);

    int start(ThingVoiceDetectorListener listener);

    int stop();
}
