/*
 * Receives the outcome of a social login: a result, a cancel or an error.
 */
package com.calverex.smart.login.core.callback;

import androidx.annotation.NonNull;

import unnamed.LoginError;

public interface ISocialLoginSdkCallback<T> {

    void onSuccess(@NonNull T info);

    void onCancel();

    void onError(@NonNull LoginError failure);

}
