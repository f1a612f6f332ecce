package com.calverex.smart.device.control.sdk.api.callback;

/** The end of a device-control request that yields no value, or its error code and message. */
public interface IDeviceControlNonCallback {

    void onSuccess();

    void onError(String errorCode, String errorMessage);
}
