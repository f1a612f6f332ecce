package com.calverex.smart.control.model;

/**
 * The answer of a control model's request: the result, or the error code and message.
 */
public interface IModelCallback<T> {
    void onSuccess(T result);

    void onFailed(String errorCode, String errorMsg);
}
