// Stand-in for the IoT platform's scene SDK callback: a result or an error code and message.
package com.calverex.smart.scene.api;

public interface IResultCallback<T> {

    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
