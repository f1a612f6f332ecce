package com.calverex.smart.ipc.panel.api.bean;

/** The start of a timed camera event (its type, e.g. "playback Preview outflow time", for a device). */
public class TrackEventIn {
    private final String devId;
    private final String type;
    private final long time = System.currentTimeMillis();

    public TrackEventIn(String devId, String type) {
        this.devId = devId;
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
