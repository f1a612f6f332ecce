package com.calverex.smart.family.callback;

/**
 * The answer of a family use case: the result, or the cloud's error code and message.
 */
public interface IFamilyDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
