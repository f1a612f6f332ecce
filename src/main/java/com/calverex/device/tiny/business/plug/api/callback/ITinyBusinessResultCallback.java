package com.calverex.device.tiny.business.plug.api.callback;

/** The answer of a tiny-device business call: its result, or the error's code and message. */
public interface ITinyBusinessResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
