package com.calverex.smart.device.multicontrol;

/**
 * Multi-control of devices, handed out by DeviceBusinessDataManager.
 */
public interface IDeviceMultiControlManager {
}
