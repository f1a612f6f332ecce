package com.calverex.smart.ws.channel.api.listener;

import com.calverex.smart.ws.channel.api.bean.WSChannelData;

/**
 * Told of the channel's status changes (IWSChannel.STATUS_*) and of each message it receives.
 */
public interface IWSChannelListener {
    void onStatusChanged(int status);

    void onMessage(WSChannelData data);
}
