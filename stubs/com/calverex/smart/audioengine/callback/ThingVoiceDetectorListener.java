// Stand-in for the audio engine SDK's ThingVoiceDetectorListener: what the voice detector reports.
package com.calverex.smart.audioengine.callback;

public interface ThingVoiceDetectorListener {
    void onErrorHappened(int error);

    void onVoiceData(byte[] voice, int voiceLength, int pcmType);

    void onVoiceDetected();

    void onVoiceEnd();
}
