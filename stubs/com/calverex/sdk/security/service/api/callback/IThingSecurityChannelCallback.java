// Stand-in for the IoT platform SDK's IThingSecurityChannelCallback: the outcome of a security channel call.
package com.calverex.sdk.security.service.api.callback;

public interface IThingSecurityChannelCallback<T> {
    void onSuccess(T result);

    void onFailure(String errCode, String errMsg);
}
