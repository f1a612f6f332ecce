package com.calverex.smart.device.info.sdk.bean;

/** How a single-BLE device can be reached. */
public enum ConnectAbility {
    PHONE_AND_GATEWAY,
    GATEWAY,
    PHONE,
    NONE
}
