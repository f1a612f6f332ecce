package com.calverex.smart.device.offline;

/**
 * Offline reminders of devices, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceOfflineReminderManager {
}
