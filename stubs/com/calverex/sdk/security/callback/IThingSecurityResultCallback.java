// Stand-in for the IoT platform SDK's IThingSecurityResultCallback: the outcome of a security call.
package com.calverex.sdk.security.callback;

public interface IThingSecurityResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}
