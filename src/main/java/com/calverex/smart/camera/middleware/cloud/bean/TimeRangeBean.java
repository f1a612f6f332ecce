package com.calverex.smart.camera.middleware.cloud.bean;

/** A span of a camera's cloud recordings (a motion event's), in seconds since the epoch. */
public class TimeRangeBean {
    private int startTime;
    private int endTime;
    private java.util.List<AIEventBean> aiDetectList;
    private String describe;
    private String snapshotUrl;
    private int v;
    private STATUS status = STATUS.UN_SELECT;

    /** Whether the event is the one chosen in the cloud page's list. */
    public enum STATUS {
        SELECT,
        UN_SELECT
    }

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

    /** The event's text (what was detected). */
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /** The event's picture. */
    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    /** The picture's version: 2 is encrypted with the cloud service's key. */
    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
