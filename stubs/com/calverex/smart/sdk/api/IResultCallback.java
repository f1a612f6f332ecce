// Stand-in for the IoT platform SDK callback IResultCallback: a call that ends in success or an error code.
package com.calverex.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
