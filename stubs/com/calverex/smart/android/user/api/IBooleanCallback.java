// Stand-in for the IoT platform SDK callback IBooleanCallback.
package com.calverex.smart.android.user.api;

public interface IBooleanCallback {
    void onSuccess();

    void onError(String code, String error);
}
