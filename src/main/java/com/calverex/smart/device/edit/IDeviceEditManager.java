package com.calverex.smart.device.edit;

/**
 * Device editing, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceEditManager {
}
