// Stand-in for the IoT platform SDK bean NodisturbDevicesBean: the devices a do-not-disturb period covers.
package com.calverex.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class NodisturbDevicesBean implements java.io.Serializable {
    public List<DeviceBean> devices = new ArrayList<>();

    public List<DeviceBean> getDevices() { return devices; }
    public void setDevices(List<DeviceBean> v) { devices = v; }
    public static class DeviceBean {
    public String devId;
    public String name;
    public String icon;
    public String getDevId() { return devId; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    }
}
