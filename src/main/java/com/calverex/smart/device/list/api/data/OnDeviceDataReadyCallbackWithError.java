package com.calverex.smart.device.list.api.data;

/**
 * An OnDeviceDataReadyCallback that is also told when loading failed.
 */
public interface OnDeviceDataReadyCallbackWithError extends OnDeviceDataReadyCallback {

    void onError(String errorCode, String errorMsg);
}
