/*
 * Registered as a service implementation. It hands out the single WSChannelManager.INSTANCE as the
 * channel, while each getAsrManager call builds a separate AsrManager, so ASR managers are not
 * shared between callers.
 */
package com.calverex.smart.ws.channel;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.ws.channel.api.IThingASRManager;
import com.calverex.smart.ws.channel.api.IWSChannel;
import com.calverex.smart.ws.channel.api.WSChannelService;

import unnamed.AsrManager;
import unnamed.WSChannelManager;

@ThingService
public class WSChannelServiceImpl extends WSChannelService {
    @Override
    public IWSChannel getChannel() {
        return WSChannelManager.INSTANCE;
    }

    @Override
    public IThingASRManager getAsrManager() {
        return new AsrManager();
    }
}
