// Stand-in for the IoT platform SDK bean ThresholdAlarmDevice: a device that raises threshold alarms.
package com.calverex.sdk.security.bean.threshold;

public class ThresholdAlarmDevice implements java.io.Serializable {
    public String devId;
    public String name;

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
}
