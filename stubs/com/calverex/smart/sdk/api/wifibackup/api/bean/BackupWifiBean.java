// Stand-in for the IoT platform SDK bean BackupWifiBean: a spare Wi-Fi network a device keeps.
package com.calverex.smart.sdk.api.wifibackup.api.bean;

public class BackupWifiBean implements java.io.Serializable {
    public String ssid;
    public String hash;

    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; }
    public String getHash() { return hash; }
    public void setHash(String v) { hash = v; }
}
