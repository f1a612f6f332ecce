// Stand-in for the IoT platform SDK class WiFiInfoBean (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

public class WiFiInfoBean implements java.io.Serializable {
}
