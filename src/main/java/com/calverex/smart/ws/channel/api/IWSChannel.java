package com.calverex.smart.ws.channel.api;

import com.calverex.smart.ws.channel.api.bean.WSChannelData;
import com.calverex.smart.ws.channel.api.listener.IWSChannelListener;

/**
 * A websocket channel shared by the speech features: connect, send, and listen for status changes
 * and messages.
 */
public interface IWSChannel {
    int STATUS_DISCONNECTED = 0;
    int STATUS_CONNECTING = 1;
    int STATUS_CONNECTED = 2;

    void addListener(IWSChannelListener listener);

    void removeListener(IWSChannelListener listener);

    int getStatus();

    boolean send(WSChannelData data);

    void connect();
}
