package com.calverex.smart.timer.sdk.callback;

/** The answer of a timer request: its result, or the cloud's error code and message. */
public interface IThingSmartResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
