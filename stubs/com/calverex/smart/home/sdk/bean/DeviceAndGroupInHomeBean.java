// Stand-in for the IoT platform SDK bean DeviceAndGroupInHomeBean: a device or group of a home, as the home lists them.
package com.calverex.smart.home.sdk.bean;

public class DeviceAndGroupInHomeBean implements java.io.Serializable {
    public String id;
    public String bizId;
    public int bizType;
    public boolean isGroup;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getBizId() { return bizId; }
    public void setBizId(String v) { bizId = v; }
    public int getBizType() { return bizType; }
    public void setBizType(int v) { bizType = v; }
    public boolean isGroup() { return isGroup; }
    public boolean getIsGroup() { return isGroup; }
    public void setIsGroup(boolean v) { isGroup = v; }
    public void setGroup(boolean v) { isGroup = v; }
}
