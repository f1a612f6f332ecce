package com.calverex.smart.ipc.panel.api.bean;

/** A timing started now for a device's event type. */
public class TimeTrackEventIn extends TrackEventIn {
    private TimeTrackEventIn(String devId, String type) {
        super(devId, type);
    }

    public static TimeTrackEventIn create(String devId, String type) {
        return new TimeTrackEventIn(devId, type);
    }
}
