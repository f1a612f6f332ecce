/*
 * Receives a login result or an error; dismiss has an empty default, so implementers need not
 * override it.
 */
package com.calverex.smart.login.skt.api.callback;

import androidx.annotation.NonNull;

import unnamed.LoginError;

public interface ILoginSdkCallback<T> {

    void onSuccess(T netWorkSecurityBean);

    void onError(@NonNull LoginError failure);

    default void dismiss() {
    }

}
