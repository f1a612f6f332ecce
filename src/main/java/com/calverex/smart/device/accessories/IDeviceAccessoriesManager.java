package com.calverex.smart.device.accessories;

/**
 * A device's accessories, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceAccessoriesManager {
}
