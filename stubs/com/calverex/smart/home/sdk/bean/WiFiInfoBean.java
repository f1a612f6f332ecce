// Stand-in for the IoT platform SDK bean WiFiInfoBean: a Wi-Fi network a device sees (name, signal in dBm).
package com.calverex.smart.home.sdk.bean;

public class WiFiInfoBean implements java.io.Serializable {
    public String ssid;
    public int rssi;

    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; }
    public int getRssi() { return rssi; }
    public void setRssi(int v) { rssi = v; }
}
