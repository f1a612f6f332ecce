package com.calverex.smart.device.evaluation;

/**
 * Device rating, handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceEvaluationManager {
}
