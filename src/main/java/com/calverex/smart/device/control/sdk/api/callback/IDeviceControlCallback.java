package com.calverex.smart.device.control.sdk.api.callback;

/** The result of a device-control request, or its error code and message. */
public interface IDeviceControlCallback<T> {

    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
