/*
 * Plain holder for a join attempt. Its defaults are false, null and 0, so a bean that was never
 * filled reads as a failed join with no message and no home.
 */
package com.calverex.smart.family.bean;

/**
 * Outcome of joining a family with an invitation code.
 */
public class JoinFamilyResultBean {
    private boolean success;
    private String errorMsg;
    private long homeId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
