// Stand-in for the IoT platform SDK bean SensorBean: a sensor cameras can be linked to.
package com.calverex.sdk.security.bean.sensor;

public class SensorBean implements java.io.Serializable {
    public String devId;
    public String name;

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
}
