package com.calverex.smart.ipc.panel.api.playback.bean;

/** An event kind the camera's recordings can be filtered by (the cloud's playback event list). */
public class PlayBackSupportEventBean {
    private int eventId;
    private String eventName;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "PlayBackSupportEventBean(" + eventId + ", " + eventName + ")";
    }
}
