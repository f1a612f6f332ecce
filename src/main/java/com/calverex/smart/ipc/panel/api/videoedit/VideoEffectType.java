package com.calverex.smart.ipc.panel.api.videoedit;

/**
 * An effect of the video editor; its value is its place in the editor's effect list (none, pet, person).
 */
public enum VideoEffectType {
    VIDEO_EFFECT_TYPE_NONE(0),
    VIDEO_EFFECT_TYPE_PET(1),
    VIDEO_EFFECT_TYPE_HUMAN(2);

    private final int value;

    VideoEffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The effect of a list place; a place with no effect is none. */
    public static VideoEffectType fromValue(int value) {
        for (VideoEffectType type : values()) {
            if (type.value == value) return type;
        }
        return VIDEO_EFFECT_TYPE_NONE;
    }
}
