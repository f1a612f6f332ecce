package com.zenlanex.smart.gzlminiapp.core.bean;

/** What a mini app is opened for: the home and the device or group it belongs to. */
public class RelationInfo {
    private long homeId;
    private String devId;
    private long groupId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
