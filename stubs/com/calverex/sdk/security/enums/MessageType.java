// Stand-in for the IoT platform SDK's MessageType: the kinds of security messages.
package com.calverex.sdk.security.enums;

public enum MessageType {
    ALARM,
    ARMED,
    ALL
}
