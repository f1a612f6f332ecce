/*
 * Callbacks of an AP-mode activation: raw config states, the device's security level and uuid,
 * found devices, and errors.
 */
package com.calverex.smart.interior.hardware;

/**
 * Progress of an AP-mode activation.
 */
public interface IDeviceActivatorConfigListener {

    void onReceiveConfigState(String data);

    void isAPSL(int securityLevel, String uuid);

    void hasFindDevice(int type, String findDeviceData);

    void onError(String code, String message);
}
