package com.calverex.smart.personal.core.bean;

/**
 * The account's binding to a social platform ("wx" WeChat, "line" LINE): bound (status 1) or not
 * (0), with the platform account's nickname.
 */
public class ThirdBindInfo {
    private String platform;
    private int status;
    private String nickName;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
