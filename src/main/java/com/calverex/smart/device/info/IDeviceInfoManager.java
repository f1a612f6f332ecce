package com.calverex.smart.device.info;

/**
 * Device information, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceInfoManager {
}
