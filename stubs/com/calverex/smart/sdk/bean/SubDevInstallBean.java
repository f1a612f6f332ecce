// Stand-in for the IoT platform SDK bean SubDevInstallBean: an install code of a sub-device.
package com.calverex.smart.sdk.bean;

public class SubDevInstallBean implements java.io.Serializable {
    public String installcode;
    public String mac;
    public String manufaturer_info;

    public String getInstallcode() { return installcode; }
    public void setInstallcode(String v) { installcode = v; }
    public String getMac() { return mac; }
    public void setMac(String v) { mac = v; }
    public String getManufaturer_info() { return manufaturer_info; }
    public void setManufaturer_info(String v) { manufaturer_info = v; }
}
