package com.calverex.smart.sociallogin_api.callback;

/** The outcome of a social platform sign-in (or binding): done, cancelled by the user, or why it failed. */
public interface IThingSocialLoginListener {
    void onSuccess();

    void onCancel();

    void onError(String errorCode, String errorMessage);
}
