// Stand-in for the IoT platform SDK bean HomeModeGetBean: a home's security mode.
package com.calverex.sdk.security.bean;

import com.calverex.sdk.security.enums.ModeType;

public class HomeModeGetBean implements java.io.Serializable {
    public long homeId;
    public ModeType mode = ModeType.MODE_DISARMED;
    public long time;

    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
    public ModeType getMode() { return mode; }
    public void setMode(ModeType v) { mode = v; }
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
}
