// Stand-in for the IoT platform SDK's ModeType: a home's security mode.
package com.calverex.sdk.security.enums;

public enum ModeType {
    UNDEFINE(0),
    MODE_DISARMED(1),
    MODE_STAY(2),
    MODE_AWAY(3),
    MODE_24HOUR(4);

    public final int value;

    ModeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
