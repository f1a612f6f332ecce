// Stand-in for the IoT platform SDK bean WifiScanBean: one Wi-Fi network a scan found.
package com.calverex.smart.android.common.scanhelper.bean;

public class WifiScanBean implements java.io.Serializable {
    public String ssid;
    public String bssid;
    public int level;
    public int frequency;

    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; }
    public String getBssid() { return bssid; }
    public void setBssid(String v) { bssid = v; }
    public int getLevel() { return level; }
    public void setLevel(int v) { level = v; }
    public int getFrequency() { return frequency; }
    public void setFrequency(int v) { frequency = v; }
}
