// Stand-in for the IoT platform SDK's IThingSecurityChannel: binds the app to a monitoring channel by its code.
package com.calverex.sdk.security.service.api;

import com.calverex.sdk.security.service.api.callback.IThingSecurityChannelCallback;

public interface IThingSecurityChannel {
    void bindChannelCode(String code, IThingSecurityChannelCallback<Boolean> callback);

    void bindDefaultChannelCode(IThingSecurityChannelCallback<Boolean> callback);
}
