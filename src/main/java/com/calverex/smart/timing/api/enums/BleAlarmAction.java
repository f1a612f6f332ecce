package com.calverex.smart.timing.api.enums;

/** What a Bluetooth device was asked to do with a timer when it answered with an error. */
public enum BleAlarmAction {
    ADD,
    UPDATE,
    DELETE,
    QUERY
}
