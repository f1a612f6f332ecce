package com.calverex.smart.device.list.api.ui;

import unnamed.DeviceState;

/**
 * Told when the device list's loading state changes, with the reason given for the change.
 */
public interface IDeviceListStateChangeListener {

    void onStateChanged(DeviceState oldState, DeviceState newState, String reason);
}
