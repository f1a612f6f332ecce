package com.calverex.smart.device.iotcard;

/**
 * A device's IoT (SIM) card, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceIotCardManager {
}
