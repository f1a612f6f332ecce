// Stand-in for the IoT platform SDK's IQueryDpsCallback: the value of a camera data point asked for.
package com.calverex.smart.android.camera.sdk.callback;

public interface IQueryDpsCallback<T> {
    void onQueryDpsSuccess(String dpId, T value);

    void onQueryDpsFail(String dpId, String errorCode, String errorMessage);
}
