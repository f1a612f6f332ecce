package com.calverex.smart.device.group;

/**
 * The device detail page's data, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceDetailManager {
}
