// Stand-in for the IoT platform SDK callback IThingResultCallback: a call that yields a value or an error code.
package com.calverex.smart.home.sdk.callback;

public interface IThingResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
