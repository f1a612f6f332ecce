// Stand-in for the IoT platform SDK bean AlarmTimerBean: a device timer (the data points it sets, when and on which days).
package com.calverex.smart.android.device.bean;

public class AlarmTimerBean implements java.io.Serializable {
    public String groupId;
    public String timerId;
    public String time;
    public String timezoneId;
    public String loops = "0000000";
    public String aliasName;
    public String value;
    public String dps;
    public int status = 1;
    public boolean isAppPush;
    public boolean selected;
    public boolean realSelected;

    public String getGroupId() { return groupId; }
    public void setGroupId(String v) { groupId = v; }
    public String getTimerId() { return timerId; }
    public void setTimerId(String v) { timerId = v; }
    public String getTime() { return time; }
    public void setTime(String v) { time = v; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String v) { timezoneId = v; }
    public String getLoops() { return loops; }
    public void setLoops(String v) { loops = v; }
    public String getAliasName() { return aliasName; }
    public void setAliasName(String v) { aliasName = v; }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
    public String getDps() { return dps; }
    public void setDps(String v) { dps = v; }
    public int getStatus() { return status; }
    public void setStatus(int v) { status = v; }
    public boolean isAppPush() { return isAppPush; }
    public boolean getIsAppPush() { return isAppPush; }
    public void setIsAppPush(boolean v) { isAppPush = v; }
    public void setAppPush(boolean v) { isAppPush = v; }
    public boolean isSelected() { return selected; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean v) { selected = v; }
    public boolean isRealSelected() { return realSelected; }
    public boolean getRealSelected() { return realSelected; }
    public void setRealSelected(boolean v) { realSelected = v; }
    public boolean isIsAppPush() { return isAppPush; }
}
