// Stand-in for the IoT platform SDK's CancelAlarmAction: how an alarm is ended.
package com.calverex.sdk.security.enums;

public enum CancelAlarmAction {
    CANCEL,
    DISARM
}
