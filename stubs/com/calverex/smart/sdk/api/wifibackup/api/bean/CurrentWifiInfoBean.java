// Stand-in for the IoT platform SDK bean CurrentWifiInfoBean: the Wi-Fi network a device is on.
package com.calverex.smart.sdk.api.wifibackup.api.bean;

public class CurrentWifiInfoBean implements java.io.Serializable {
    public String ssid;
    public int signal;
    public int network;

    public String getSsid() { return ssid; }
    public void setSsid(String v) { ssid = v; }
    public int getSignal() { return signal; }
    public void setSignal(int v) { signal = v; }
    public int getNetwork() { return network; }
    public void setNetwork(int v) { network = v; }
}
