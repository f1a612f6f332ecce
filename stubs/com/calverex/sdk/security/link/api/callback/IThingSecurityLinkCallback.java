// Stand-in for the IoT platform SDK's IThingSecurityLinkCallback: whether a home's security link came up (and with a network).
package com.calverex.sdk.security.link.api.callback;

public interface IThingSecurityLinkCallback {
    void onSuccess(Boolean withNetwork);

    void onFailure(String errCode, String errMsg);
}
