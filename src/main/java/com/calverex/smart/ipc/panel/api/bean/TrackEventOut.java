package com.calverex.smart.ipc.panel.api.bean;

/** The end of a timed camera event: its type and value for a device. */
public class TrackEventOut {
    private final String devId;
    private final String type;
    private final String value;

    public TrackEventOut(String devId, String type, String value) {
        this.devId = devId;
        this.type = type;
        this.value = value;
    }

    public String getDevId() {
        return devId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
