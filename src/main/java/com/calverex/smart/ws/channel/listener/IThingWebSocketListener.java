package com.calverex.smart.ws.channel.listener;

/** Told when the web socket's connection drops (false) and when it is back (true). */
public interface IThingWebSocketListener {
    void onConnectionChanged(boolean connected);
}
