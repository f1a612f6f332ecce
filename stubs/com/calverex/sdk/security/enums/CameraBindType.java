// Stand-in for the IoT platform SDK's CameraBindType: what a camera linked to a sensor records.
package com.calverex.sdk.security.enums;

public enum CameraBindType {
    IMAGE(1),
    VIDEO(2);

    private final int value;

    CameraBindType(int value) {
        this.value = value;
    }

    /** The type's number: 1 a picture, 2 a video. */
    public int getValue() {
        return value;
    }
}
