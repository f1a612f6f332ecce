package com.calverex.smart.ipc.ap.bean;

/**
 * The camera's own Wi-Fi hotspot (AP mode), as the camera reports it: enabled (1) or not, its name
 * and password, whether the camera is in AP mode and its state, and the error code of a switch.
 */
public class APBean {
    private int apEnable;
    private String apssid;
    private String appwd;
    private int isAp;
    private int apStatus;
    private int errcode;

    public int getApEnable() {
        return apEnable;
    }

    public void setApEnable(int apEnable) {
        this.apEnable = apEnable;
    }

    public String getApssid() {
        return apssid;
    }

    public void setApssid(String apssid) {
        this.apssid = apssid;
    }

    public String getAppwd() {
        return appwd;
    }

    public void setAppwd(String appwd) {
        this.appwd = appwd;
    }

    public int getIsAp() {
        return isAp;
    }

    public void setIsAp(int isAp) {
        this.isAp = isAp;
    }

    public int getApStatus() {
        return apStatus;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
