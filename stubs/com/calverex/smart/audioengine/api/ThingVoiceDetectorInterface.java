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

    /** The shorter set-ups (PCM, the default VAD level, the default input); -1 where the engine lacks them. */
    default int initialize(int sampleRate, int channels, int sampleFormat, int sampleCount) {
        return -1;
    }

    default int initialize(int sampleRate, int channels, int codec, int sampleFormat, int sampleCount, int vadLevel) {
        return -1;
    }

    default int initialize(int sampleRate, int channels, int codec, int sampleFormat, int sampleCount, int vadLevel, int inputSource) {
        return -1;
    }

    /** Plays the engine's processed audio back to the listener; -1 where the engine lacks it. */
    default int startPlayback(com.calverex.smart.audioengine.callback.ThingPlayerListener listener) {
        return -1;
    }

    default int stopPlayback() {
        return -1;
    }
}
