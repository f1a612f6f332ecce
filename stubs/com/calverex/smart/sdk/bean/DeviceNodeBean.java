// Stand-in for the IoT platform SDK class DeviceNodeBean (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class DeviceNodeBean implements java.io.Serializable {
    public String devId;
    /** Whether this phone's controller may control the device. */
    public boolean control;
}
