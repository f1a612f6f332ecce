package com.calverex.smart.ws.channel.api;

/**
 * Speech recognition manager handed out by WSChannelService; no member is called yet.
 */
public interface IThingASRManager {
}
