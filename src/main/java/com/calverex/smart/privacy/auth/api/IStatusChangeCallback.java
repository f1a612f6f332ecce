package com.calverex.smart.privacy.auth.api;

/**
 * Answers a change of the authorization state.
 */
public interface IStatusChangeCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
