// Stand-in for the IoT platform SDK bean ApHandlerBean: the settings of AP configuration (Wi-Fi, time-out).
package com.calverex.smart.home.sdk.bean;

public class ApHandlerBean implements java.io.Serializable {
    public String ssid;
    public String password;
    public String ccode;
    public int timeout = 100;
    public int size;

    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; }
    public String getPassword() { return password; }
    public void setPassword(String v) { password = v; }
    public String getCcode() { return ccode; }
    public void setCcode(String v) { ccode = v; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int v) { timeout = v; }
    public int getSize() { return size; }
    public void setSize(int v) { size = v; }
}
