package com.calverex.smart.video.bean;

/** The kind of a message's media attachment, as the message passes it on by number. */
public enum MediaType {
    NA(-1),
    PIC(0),
    VIDEO(1),
    ENCRYPT_PIC(2),
    ENCRYPT_VIDEO(3),
    AUDIO(4);

    private final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this number; NA for a number no type has. */
    public static MediaType parseInt(int value) {
        for (MediaType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NA;
    }
}
