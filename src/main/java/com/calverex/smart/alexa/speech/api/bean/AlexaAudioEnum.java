package com.calverex.smart.alexa.speech.api.bean;

/** The Alexa audio states of a voice device. */
public final class AlexaAudioEnum {
    private AlexaAudioEnum() {
    }

    public enum AudioState {
        AVS_STATE_IDLE
    }
}
