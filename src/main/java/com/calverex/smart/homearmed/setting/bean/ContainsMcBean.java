/*
 * Carries a home's service package record: a description and level, two int flags, a list of
 * service codes, effective and expiry times, and a state string. Every field is read and written
 * through plain accessors with no validation, so any combination of values can be stored.
 */
package com.calverex.smart.homearmed.setting.bean;

import java.util.List;

public class ContainsMcBean {
    private String commodityDesc;
    private int commodityLevel;
    private int configFlag;
    /**
     * Kept as an int rather than a boolean, so any number can be stored and it reads 0 when never
     * set.
     */
    private int containsMC;
    private String homeId;
    private List<String> serviceCodes;
    /**
     * Both times are raw longs stored as given, with no unit conversion and no check that the
     * effective time comes before the expiry time.
     */
    private long serviceEffectiveTime;
    private long serviceExpiredTime;
    private String state;

    public String getCommodityDesc() {
        return commodityDesc;
    }

    public int getCommodityLevel() {
        return commodityLevel;
    }

    public int getConfigFlag() {
        return configFlag;
    }

    public int getContainsMC() {
        return containsMC;
    }

    public String getHomeId() {
        return homeId;
    }

    public List<String> getServiceCodes() {
        return serviceCodes;
    }

    public long getServiceEffectiveTime() {
        return serviceEffectiveTime;
    }

    public long getServiceExpiredTime() {
        return serviceExpiredTime;
    }

    public String getState() {
        return state;
    }

    public void setCommodityDesc(String commodityDesc) {
        this.commodityDesc = commodityDesc;
    }

    public void setCommodityLevel(int commodityLevel) {
        this.commodityLevel = commodityLevel;
    }

    public void setConfigFlag(int configFlag) {
        this.configFlag = configFlag;
    }

    public void setContainsMC(int containsMC) {
        this.containsMC = containsMC;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getServiceCodes.
     */
    public void setServiceCodes(List<String> serviceCodes) {
        this.serviceCodes = serviceCodes;
    }

    public void setServiceEffectiveTime(long serviceEffectiveTime) {
        this.serviceEffectiveTime = serviceEffectiveTime;
    }

    public void setServiceExpiredTime(long serviceExpiredTime) {
        this.serviceExpiredTime = serviceExpiredTime;
    }

    public void setState(String state) {
        this.state = state;
    }
}
