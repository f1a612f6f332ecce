package com.calverex.smart.ipc.panel.api.bean;

/** A recording download's end: its value (an error code or the rate), whether it worked, and the event type. */
public class DownloadTrackEventOut extends TrackEventOut {
    private final Boolean success;

    public DownloadTrackEventOut(String devId, String value, Boolean success, String type) {
        super(devId, type, value);
        this.success = success;
    }

    public Boolean getSuccess() {
        return success;
    }
}
