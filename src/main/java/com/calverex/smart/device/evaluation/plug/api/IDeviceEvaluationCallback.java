package com.calverex.smart.device.evaluation.plug.api;

/** The answer of a device evaluation query: the value, or the cloud's error code and message. */
public interface IDeviceEvaluationCallback<T> {
    void onSuccess(T data);

    void onFailure(String errorCode, String errorMsg);
}
