package com.calverex.smart.camera.middleware.cloud.bean;

/** A piece of recorded video: start and end (seconds) and the moment to play from. */
public class TimePieceBean {
    private int startTime;
    private int endTime;
    private int playTime;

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
}
