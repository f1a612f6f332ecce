// Stand-in for the IoT platform SDK bean AlarmActionResultBean: what a home does when an alarm goes off.
package com.calverex.sdk.security.bean.alarm;

public class AlarmActionResultBean implements java.io.Serializable {
    public boolean alarmVoice = true;
    public int alarmDelay;

    public boolean isAlarmVoice() { return alarmVoice; }
    public boolean getAlarmVoice() { return alarmVoice; }
    public void setAlarmVoice(boolean v) { alarmVoice = v; }
    public int getAlarmDelay() { return alarmDelay; }
    public void setAlarmDelay(int v) { alarmDelay = v; }
}
