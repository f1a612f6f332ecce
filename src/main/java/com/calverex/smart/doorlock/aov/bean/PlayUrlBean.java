package com.calverex.smart.doorlock.aov.bean;

/** One file the message player plays: its address, its decrypted key and its video type (1: AOV, 0: plain). */
public class PlayUrlBean {
    private String fileUrl;
    private String key;
    private int videoType;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
