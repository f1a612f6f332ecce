package com.calverex.smart.camera.middleware.cloud.bean;

/** A piece of recorded video: start and end (seconds) and the moment to play from. */
public class TimePieceBean {
    private int startTime;
    private int endTime;
    private int playTime;
    private long type;
    private int videoType;
    private boolean event;
    private java.util.List<AITimePieceBean> aiDetectList;

    public int getStartTime() {
        return startTime;
    }

    /** The start, in milliseconds. */
    public long getStartTimeInMillisecond() {
        return startTime * 1000L;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getPlayTime() {
        return playTime;
    }

    /** The event's type of an event piece (the playback's event filter ids). */
    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    /** The piece's video kind (1: always-on video). */
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /** Whether the piece is an event's part of a recording. */
    public boolean isEvent() {
        return event;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    /** The parts of the piece the AI detection tagged with a kind of event. */
    public java.util.List<AITimePieceBean> getAiDetectList() {
        return aiDetectList;
    }

    public void setAiDetectList(java.util.List<AITimePieceBean> aiDetectList) {
        this.aiDetectList = aiDetectList;
    }
}
