package com.zenlanex.smart.gzlminiapp.core.bean;

/**
 * What a mini app's unique code (or a widget's entry code) stands for, as the cloud answers it:
 * the mini app, its channel, version and page, and the entrance code it was opened by.
 */
public class CodeConfigInfo {
    private String miniprogramId;
    private String channelId;
    private String miniprogramVersion;
    private String miniprogramPath;
    private String entranceCode;

    public String getMiniprogramId() {
        return miniprogramId;
    }

    public void setMiniprogramId(String miniprogramId) {
        this.miniprogramId = miniprogramId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMiniprogramVersion() {
        return miniprogramVersion;
    }

    public void setMiniprogramVersion(String miniprogramVersion) {
        this.miniprogramVersion = miniprogramVersion;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public String getEntranceCode() {
        return entranceCode;
    }

    public void setEntranceCode(String entranceCode) {
        this.entranceCode = entranceCode;
    }
}
