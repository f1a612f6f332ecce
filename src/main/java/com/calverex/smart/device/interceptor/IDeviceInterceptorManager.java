package com.calverex.smart.device.interceptor;

/**
 * Device interceptors, one shared instance handed out by DeviceBusinessDataManager (no caller uses a member yet).
 */
public interface IDeviceInterceptorManager {
}
