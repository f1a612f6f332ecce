// Stand-in for the IoT platform SDK bean DeviceAlarmNotDisturbVO: a do-not-disturb period for device alarms.
package com.calverex.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class DeviceAlarmNotDisturbVO implements java.io.Serializable {
    public long id;
    public String startTime;
    public String endTime;
    public String timezoneId;
    public String loops = "1111111";
    public String devIds;
    public boolean allDevIds = true;
    public int mode;
    public boolean enable = true;

    public long getId() { return id; }
    public void setId(long v) { id = v; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String v) { startTime = v; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String v) { endTime = v; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String v) { timezoneId = v; }
    public String getLoops() { return loops; }
    public void setLoops(String v) { loops = v; }
    public String getDevIds() { return devIds; }
    public void setDevIds(String v) { devIds = v; }
    public boolean isAllDevIds() { return allDevIds; }
    public boolean getAllDevIds() { return allDevIds; }
    public void setAllDevIds(boolean v) { allDevIds = v; }
    public int getMode() { return mode; }
    public void setMode(int v) { mode = v; }
    public boolean isEnable() { return enable; }
    public boolean getEnable() { return enable; }
    public void setEnable(boolean v) { enable = v; }
    public String getEndTimeStamp() { return endTime; }
    public String getStartTimeStamp() { return startTime; }
}
