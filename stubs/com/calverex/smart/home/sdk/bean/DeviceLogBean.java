// Stand-in for the IoT platform SDK bean DeviceLogBean: a log a device reported while pairing.
package com.calverex.smart.home.sdk.bean;

public class DeviceLogBean implements java.io.Serializable {
    public String uuid;
    public String log;

    public String getUuid() { return uuid; }
    public void setUuid(String v) { uuid = v; }
    public String getLog() { return log; }
    public void setLog(String v) { log = v; }
}
