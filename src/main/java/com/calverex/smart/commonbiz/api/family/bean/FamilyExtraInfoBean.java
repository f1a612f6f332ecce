/*
 * A plain mutable holder of one home id and a defaultHome string, with a getter and setter for
 * each; no validation is done.
 */
package com.calverex.smart.commonbiz.api.family.bean;

/**
 * Extra per-family information kept beside the family list.
 */
public class FamilyExtraInfoBean {
    /**
     * Starts at 0, and defaultHome at null, until a setter runs.
     */
    private long homeId;
    private String defaultHome;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getDefaultHome() {
        return defaultHome;
    }

    public void setDefaultHome(String defaultHome) {
        this.defaultHome = defaultHome;
    }
}
