/*
 * Mutable holder for a failed device activation: an id, the activator mode, an error code and
 * message, and whether a retry is allowed. Every field stays null or false until its setter runs,
 * and toString prints all five values.
 */
package com.calverex.smart.activator.core.kit.bean;

import unnamed.ActivatorType;

public class ThingDeviceActiveErrorBean {
    private String id;
    private ActivatorType mode;
    private String errCode;
    private String errMsg;
    private boolean isCanRetry;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getId() {
        return id;
    }

    public ActivatorType getMode() {
        return mode;
    }

    public boolean isCanRetry() {
        return isCanRetry;
    }

    /**
     * The flag's setter is named setCanRetry, matching the isCanRetry getter.
     */
    public void setCanRetry(boolean canRetry) {
        isCanRetry = canRetry;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(ActivatorType mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "ThingDeviceActiveErrorBean{" +
                "id='" + id + '\'' +
                ", mode=" + mode +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", isCanRetry=" + isCanRetry +
                '}';
    }
}
