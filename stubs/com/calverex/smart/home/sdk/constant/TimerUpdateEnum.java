// Stand-in for the IoT platform SDK's TimerUpdateEnum: switching timers on or off, or deleting them.
package com.calverex.smart.home.sdk.constant;

public enum TimerUpdateEnum {
    OPEN,
    CLOSE,
    DELETE
}
