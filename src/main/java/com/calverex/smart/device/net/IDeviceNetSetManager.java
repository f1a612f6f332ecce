package com.calverex.smart.device.net;

/**
 * One device's network settings, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceNetSetManager {
}
