package com.calverex.smart.camera.middleware.cloud.bean;

/** A span of a camera's cloud recordings (a motion event's), in seconds since the epoch. */
public class TimeRangeBean {
    private int startTime;
    private int endTime;

    public int getStartTime() {
        return startTime;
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
}
