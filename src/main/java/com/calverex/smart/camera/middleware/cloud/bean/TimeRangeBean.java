package com.calverex.smart.camera.middleware.cloud.bean;

/** A span of a camera's cloud recordings (a motion event's), in seconds since the epoch. */
public class TimeRangeBean {
    private int startTime;
    private int endTime;
    private java.util.List<AIEventBean> aiDetectList;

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

    /** The kinds of event the AI detection tagged the span with. */
    public java.util.List<AIEventBean> getAiDetectList() {
        return aiDetectList;
    }

    public void setAiDetectList(java.util.List<AIEventBean> aiDetectList) {
        this.aiDetectList = aiDetectList;
    }
}
