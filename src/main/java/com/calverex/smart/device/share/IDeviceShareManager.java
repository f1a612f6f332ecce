package com.calverex.smart.device.share;

/**
 * Device sharing, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceShareManager {
}
