package com.calverex.smart.call.module.api.bean;

/** A call's media: AUDIO is a voice-only call (a call's channel type is this value; any other, or none, is video). */
public enum ThingCallChannel {
    AUDIO(1);

    private final int value;

    ThingCallChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
