// Stand-in for the IoT platform SDK callback IReNickNameCallback.
package com.calverex.smart.android.user.api;

public interface IReNickNameCallback {
    void onSuccess();

    void onError(String code, String error);
}
