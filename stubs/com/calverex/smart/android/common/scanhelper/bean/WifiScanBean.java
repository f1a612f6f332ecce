// Stand-in for the IoT platform SDK bean WifiScanBean: one Wi-Fi network a scan found.
package com.calverex.smart.android.common.scanhelper.bean;

public class WifiScanBean implements java.io.Serializable {
    public String ssid;
    public String bssid;
    public int level;
    public int frequency;
    /** The network's security, as the phone's scan gives it (e.g. [WPA2-PSK-CCMP][ESS]). */
    public String capabilities;
    /** 1 when the scan heard this SSID on both bands (a multi-band network), else 0 (a code of ours). */
    public int wifiFrequencyType;

    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; }
    public String getBssid() { return bssid; }
    public void setBssid(String v) { bssid = v; }
    public int getLevel() { return level; }
    public void setLevel(int v) { level = v; }
    public int getFrequency() { return frequency; }
    /** Its signal level, 0 to 4. */
    public int getSignalStrengthLevel() { return android.net.wifi.WifiManager.calculateSignalLevel(level, 5); }
    /** Its band: 2 for 5 GHz, 1 for 2.4 GHz. */
    public int getIsWifiType() { return frequency > 4900 ? 2 : 1; }
    /** Whether joining it needs a password (any WEP, WPA, SAE or EAP security). */
    public boolean isNeedPwd() {
        return capabilities != null && (capabilities.contains("WEP") || capabilities.contains("WPA")
                || capabilities.contains("SAE") || capabilities.contains("EAP"));
    }
    public void setFrequency(int v) { frequency = v; }
    public int getWifiFrequencyType() { return wifiFrequencyType; }
}
