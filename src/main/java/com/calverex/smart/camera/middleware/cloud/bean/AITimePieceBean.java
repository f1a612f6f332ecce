package com.calverex.smart.camera.middleware.cloud.bean;

/** The part of a cloud recording piece in which the AI detection saw one kind of event (its code), in seconds. */
public class AITimePieceBean {
    private int startTime;
    private int endTime;
    private String aiCode;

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

    public String getAiCode() {
        return aiCode;
    }

    public void setAiCode(String aiCode) {
        this.aiCode = aiCode;
    }
}
