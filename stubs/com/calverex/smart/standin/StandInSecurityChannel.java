// Stand-in for the IoT platform SDK's security channel (IThingSecurityChannel): the monitoring channel a home's
// security link goes through. The stand-in cloud has only the default channel: no channel code is set
// (query answers 0), the default channel binds, and a channel code names no channel.
package com.calverex.smart.standin;

import com.calverex.sdk.security.service.api.IThingSecurityChannel;
import com.calverex.sdk.security.service.api.callback.IThingSecurityChannelCallback;

public class StandInSecurityChannel implements IThingSecurityChannel {

    @Override
    public void bindChannelCode(String code, IThingSecurityChannelCallback<Boolean> callback) {
        Calls.call(() -> {
            StandInCloud.get().requireUser();
            throw new CloudException("CHANNEL_CODE_NOT_EXISTS", "No channel has the code " + code);
        }, callback::onSuccess, callback::onFailure);
    }

    @Override
    public void bindDefaultChannelCode(IThingSecurityChannelCallback<Boolean> callback) {
        Calls.call(() -> {
            StandInCloud.get().requireUser();
            return true;
        }, callback::onSuccess, callback::onFailure);
    }

    @Override
    public void queryChannelConfigInformation(IThingSecurityChannelCallback<Integer> callback) {
        Calls.call(() -> {
            StandInCloud.get().requireUser();
            return 0;
        }, callback::onSuccess, callback::onFailure);
    }
}
