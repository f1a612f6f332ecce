// Stand-in for the IoT platform SDK bean DeviceBizPropBean: business properties of a device.
package com.calverex.smart.home.sdk.bean;

public class DeviceBizPropBean implements java.io.Serializable {
    public String devId;
    public int bluetoothCapability;
    /** A Zigbee gateway that pairs sub-devices by their install code. */
    public boolean zigbeeInstallCode;

    public boolean isZigbeeInstallCode() { return zigbeeInstallCode; }

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public int getBluetoothCapability() { return bluetoothCapability; }
    public void setBluetoothCapability(int v) { bluetoothCapability = v; }
}
