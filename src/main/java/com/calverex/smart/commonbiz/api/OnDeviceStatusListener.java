package com.calverex.smart.commonbiz.api;

/** Told of a device's changes as the platform reports them: its info, its data points, its online state. */
public interface OnDeviceStatusListener {
    void onDevInfoUpdate(String devId);

    void onDpUpdate(String devId, String dps);

    void onStatusChanged(String devId, boolean online);
}
