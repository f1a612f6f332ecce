// Stand-in for the IoT platform SDK bean AlarmDetailBean: the alarm going on in a home.
package com.calverex.sdk.security.bean.alarm;

import com.calverex.sdk.security.enums.AlarmType;

public class AlarmDetailBean implements java.io.Serializable {
    public boolean alarming;
    public AlarmType alarmType;
    public long time;

    public boolean isAlarming() { return alarming; }
    public boolean getAlarming() { return alarming; }
    public void setAlarming(boolean v) { alarming = v; }
    public AlarmType getAlarmType() { return alarmType; }
    public void setAlarmType(AlarmType v) { alarmType = v; }
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
}
