package com.calverex.smart.interior.hardware;

/**
 * Outcome of a local device configuration.
 */
public interface IDeviceHardwareResultListener {

    void onSuccess(String result);

    void onError(String errorCode, String errorMsg);
}
