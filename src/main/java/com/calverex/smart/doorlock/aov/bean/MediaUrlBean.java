package com.calverex.smart.doorlock.aov.bean;

/** A door lock camera's cloud recording file: its business id and the address it is fetched from. */
public class MediaUrlBean {
    private String bizId;
    private String url;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
