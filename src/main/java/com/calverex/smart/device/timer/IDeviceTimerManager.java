package com.calverex.smart.device.timer;

/**
 * Device timers, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceTimerManager {
}
