// Stand-in for the IoT platform SDK callback IThingDataCallback: a call that yields a value or an error code.
package com.calverex.smart.sdk.api;

public interface IThingDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
