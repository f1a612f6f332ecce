package com.calverex.smart.device.list.api.bean;

/** Whether the home has reached its device limit. */
public enum DeviceReachMaxNum {
    YES,
    NO
}
