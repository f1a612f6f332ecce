package com.zenlanex.smart.gzlminiapp.core.callback;

/** A native API's answer: its data and callback id, or its error code and message. */
public interface IApiResultCallback<T> {
    void onSuccess(T data, String callbackId);

    void onFailure(String code, String message);
}
