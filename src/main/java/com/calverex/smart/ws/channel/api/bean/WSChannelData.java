package com.calverex.smart.ws.channel.api.bean;

/**
 * One text frame sent or received on the websocket channel.
 */
public class WSChannelData {
    private String data;

    public WSChannelData() {
    }

    public WSChannelData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
