// Stand-in for the IoT platform's lighting SDK callback (the maker's SDK cannot be had): a result, or an error code and message.
package com.calverex.light.android.callback;

public interface IThingLightResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String code, String msg);
}
