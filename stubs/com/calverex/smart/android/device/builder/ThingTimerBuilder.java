// Stand-in for the IoT platform SDK's ThingTimerBuilder: a device or group timer to add or change.
package com.calverex.smart.android.device.builder;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;

public class ThingTimerBuilder {
    public String devId;
    public String timerId;
    public String category;
    public String time;
    public String loops = "0000000";
    public String actions;
    public String aliasName;
    public boolean isAppPush;
    public int status = 1;
    public TimerDeviceTypeEnum deviceType = TimerDeviceTypeEnum.DEVICE;

    public ThingTimerBuilder setDevId(String devId) { this.devId = devId; return this; }
    public ThingTimerBuilder setTimerId(String timerId) { this.timerId = timerId; return this; }
    public ThingTimerBuilder setCategory(String category) { this.category = category; return this; }
    public ThingTimerBuilder setTime(String time) { this.time = time; return this; }
    public ThingTimerBuilder setLoops(String loops) { this.loops = loops; return this; }
    public ThingTimerBuilder setActions(String actions) { this.actions = actions; return this; }
    public ThingTimerBuilder setAliasName(String aliasName) { this.aliasName = aliasName; return this; }
    public ThingTimerBuilder setAppPush(boolean appPush) { this.isAppPush = appPush; return this; }
    public ThingTimerBuilder setStatus(int status) { this.status = status; return this; }
    public ThingTimerBuilder setDeviceType(TimerDeviceTypeEnum type) { this.deviceType = type; return this; }
}
