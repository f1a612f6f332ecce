package com.calverex.smart.commonbiz.bean;

/** One device or group to remove: its id and whether the id is a group's. */
public class DeviceRemovedBean {

    private String devOrGroupId;
    private boolean isGroup;

    public String getDevOrGroupId() {
        return devOrGroupId;
    }

    public void setDevOrGroupId(String devOrGroupId) {
        this.devOrGroupId = devOrGroupId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
}
