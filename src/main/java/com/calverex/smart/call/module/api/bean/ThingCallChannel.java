package com.calverex.smart.call.module.api.bean;

/** A call's media: voice only, or voice and video (a call's channel type is this value). */
public enum ThingCallChannel {
    AUDIO(1), VIDEO(2);

    private final int value;

    ThingCallChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
