package com.calverex.smart.call.module.api.bean;

/** Where a call stands at its other end (the device's side): the states a call page tells apart. */
public enum ThingTargetState {
    UNKNOWN, ANSWER, ALREADY_ANSWERED, CANCEL, OTHER_ANSWERED, ALREADY_REJECTED, BUSY, HANG_UP, STOP, ERROR
}
