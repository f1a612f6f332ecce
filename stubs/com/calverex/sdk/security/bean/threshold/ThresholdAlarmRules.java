// Stand-in for the IoT platform SDK bean ThresholdAlarmRules: a device's threshold alarm rules (JSON).
package com.calverex.sdk.security.bean.threshold;

public class ThresholdAlarmRules implements java.io.Serializable {
    public String id;
    public String data;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
