// Stand-in for the audio engine SDK's ThingVoiceDetectorManager: hands out one voice detector. The
// stand-in detector keeps its life cycle (create, initialize, start, stop) and takes any audio format;
// this host has no microphone, so a started detector hears nothing and reports nothing.
package com.calverex.smart.audioengine;

import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface;
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;

public class ThingVoiceDetectorManager {
    private static final Detector DETECTOR = new Detector();

    public static ThingVoiceDetectorInterface getVoiceDetector() {
        return DETECTOR;
    }

    private static final class Detector implements ThingVoiceDetectorInterface {
        private boolean created;
        private boolean initialized;
        private ThingVoiceDetectorListener listener;

        @Override
        public synchronized int create() {
            created = true;
            initialized = false;
            return 0;
        }

        @Override
        public synchronized int destroy() {
            if (!created) return -1;
            stop();
            created = false;
            initialized = false;
            return 0;
        }

        @Override
        public synchronized int initialize(int sampleRate, int channels, int codec, int sampleFormat, int sampleCount,
                                           int vadLevel, int inputSource, String arithmeticSetting, String arithmeticRsp) {
            if (!created) return -1;
            initialized = true;
            return 0;
        }

        @Override
        public synchronized int enableAudioArichmetic(String arithmeticSetting) {
            return initialized ? 0 : -1;
        }

        @Override
        public synchronized int start(ThingVoiceDetectorListener l) {
            if (!initialized || l == null) return -1;
            listener = l;
            return 0;
        }

        @Override
        public synchronized int stop() {
            if (listener == null) return -1;
            listener = null;
            return 0;
        }
    }
}
