// Stand-in for the IoT platform SDK class WiFiScanResult (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class WiFiScanResult implements java.io.Serializable {
    /** A network a device heard: its name, signal (dBm) and security (0: open). */
    public String ssid;
    public int rssi;
    public int security;
}
