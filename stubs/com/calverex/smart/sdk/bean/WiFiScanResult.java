// Stand-in for the IoT platform SDK class WiFiScanResult (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class WiFiScanResult implements java.io.Serializable {
}
