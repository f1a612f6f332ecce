package com.calverex.smart.family.base;

/**
 * The result of a family request: a value, or an error code and message.
 */
public interface IResponse<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
