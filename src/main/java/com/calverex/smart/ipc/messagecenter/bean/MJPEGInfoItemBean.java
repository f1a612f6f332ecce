package com.calverex.smart.ipc.messagecenter.bean;

/** A picture of a message's picture series: its place in the series and its file on the phone (the carousel shows it). */
public class MJPEGInfoItemBean {
    private int index;
    private String filePath;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
