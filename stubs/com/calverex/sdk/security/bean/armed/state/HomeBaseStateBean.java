// Stand-in for the IoT platform SDK bean HomeBaseStateBean: a home's security state.
package com.calverex.sdk.security.bean.armed.state;

import com.calverex.sdk.security.enums.ModeType;

public class HomeBaseStateBean implements java.io.Serializable {
    public long homeId;
    public ModeType mode = ModeType.MODE_DISARMED;
    public boolean alarming;

    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
    public ModeType getMode() { return mode; }
    public void setMode(ModeType v) { mode = v; }
    public boolean isAlarming() { return alarming; }
    public boolean getAlarming() { return alarming; }
    public void setAlarming(boolean v) { alarming = v; }
}
