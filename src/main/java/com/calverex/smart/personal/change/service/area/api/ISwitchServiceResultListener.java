package com.calverex.smart.personal.change.service.area.api;

/** The answer of a service-area request: its result, or the error code and message. */
public interface ISwitchServiceResultListener<T> {
    void onSuccess(T result);

    void onFailure(String code, String message);
}
