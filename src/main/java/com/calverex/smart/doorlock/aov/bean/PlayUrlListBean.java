package com.calverex.smart.doorlock.aov.bean;

import java.util.List;

/** The files the message player plays one after the other (as JSON, its playVideoV2 address). */
public class PlayUrlListBean {
    private List<PlayUrlBean> fileInfo;

    public List<PlayUrlBean> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<PlayUrlBean> fileInfo) {
        this.fileInfo = fileInfo;
    }
}
