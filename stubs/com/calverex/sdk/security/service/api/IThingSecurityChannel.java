// Stand-in for the IoT platform SDK's IThingSecurityChannel: binds the app to a monitoring channel by its code.
package com.calverex.sdk.security.service.api;

import com.calverex.sdk.security.service.api.callback.IThingSecurityChannelCallback;

public interface IThingSecurityChannel {
    void bindChannelCode(String code, IThingSecurityChannelCallback<Boolean> callback);

    void bindDefaultChannelCode(IThingSecurityChannelCallback<Boolean> callback);

    /** Whether a channel code is set for the home: 1 or 2 when one is, else 0. */
    void queryChannelConfigInformation(IThingSecurityChannelCallback<Integer> callback);
}
