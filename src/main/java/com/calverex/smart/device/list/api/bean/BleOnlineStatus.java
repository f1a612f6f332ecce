package com.calverex.smart.device.list.api.bean;

/**
 * How a Bluetooth device shows on its card: reachable, out of range, or not shown as either.
 */
public enum BleOnlineStatus {
    ONLINE,
    BLE_OFFLINE,
    INVISIBLE
}
