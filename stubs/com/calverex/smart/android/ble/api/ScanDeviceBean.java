// Stand-in for the IoT platform SDK bean ScanDeviceBean: a device a Bluetooth scan found.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean implements java.io.Serializable {
    public String uuid;
    public String mac;
    public String name;
    public String productId;
    public String address;
    public int deviceType;
    /** The device's advertised data as the SDK keeps it (JSON of its mesh record, for a mesh device). */
    public String data;

    public String getUuid() { return uuid; }
    public void setUuid(String v) { uuid = v; }
    public String getMac() { return mac; }
    public void setMac(String v) { mac = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getData() { return data; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int v) { deviceType = v; }
}
