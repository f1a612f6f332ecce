package com.calverex.smart.activator.core.kit.listener;

/** The activator kit's one-shot answer: a result, or an error code and message. */
public interface IResultResponse<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
