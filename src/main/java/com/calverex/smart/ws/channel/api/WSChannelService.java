/*
 * Abstract service contract exposing a channel and an ASR manager to callers.
 */
package com.calverex.smart.ws.channel.api;

import unnamed.BaseService;

public abstract class WSChannelService extends BaseService {

    public abstract IWSChannel getChannel();

    public abstract IThingASRManager getAsrManager();
}
