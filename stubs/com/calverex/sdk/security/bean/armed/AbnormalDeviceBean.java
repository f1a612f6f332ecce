// Stand-in for the IoT platform SDK bean AbnormalDeviceBean: a device that keeps a home from arming (offline).
package com.calverex.sdk.security.bean.armed;

public class AbnormalDeviceBean implements java.io.Serializable {
    public String devId;
    public String name;
    public boolean isOnline;

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public boolean isOnline() { return isOnline; }
    public boolean getIsOnline() { return isOnline; }
    public void setIsOnline(boolean v) { isOnline = v; }
    public void setOnline(boolean v) { isOnline = v; }
}
