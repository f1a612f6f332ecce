package com.calverex.smart.statsdk.bean;

/** One statistics event as it is stored and uploaded: its event id, its JSON attributes and time. */
public class BigData {
    private String eventId;
    private String attributes;
    private long time;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
