// Stand-in for the IoT platform SDK's AlarmType: what set an alarm off.
package com.calverex.sdk.security.enums;

public enum AlarmType {
    SOS,
    FIRE,
    MEDICAL,
    INTRUSION
}
