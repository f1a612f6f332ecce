// Stand-in for the IoT platform SDK's IThingSecurityLinkCallback: the outcome of a security link call.
package com.calverex.sdk.security.link.api.callback;

public interface IThingSecurityLinkCallback<T> {
    void onSuccess(T result);

    void onFailure(String errCode, String errMsg);
}
