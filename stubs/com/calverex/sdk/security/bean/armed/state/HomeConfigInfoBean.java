// Stand-in for the IoT platform SDK bean HomeConfigInfoBean: a home's security settings.
package com.calverex.sdk.security.bean.armed.state;

import com.calverex.sdk.security.enums.ModeType;

public class HomeConfigInfoBean implements java.io.Serializable {
    public long homeId;
    public ModeType mode = ModeType.MODE_DISARMED;
    public boolean alarmVoice = true;

    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
    public ModeType getMode() { return mode; }
    public void setMode(ModeType v) { mode = v; }
    public boolean isAlarmVoice() { return alarmVoice; }
    public boolean getAlarmVoice() { return alarmVoice; }
    public void setAlarmVoice(boolean v) { alarmVoice = v; }
}
