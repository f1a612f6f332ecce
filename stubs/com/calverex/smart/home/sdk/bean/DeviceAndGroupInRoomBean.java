// Stand-in for the IoT platform SDK bean DeviceAndGroupInRoomBean: a device or group to put into a room.
package com.calverex.smart.home.sdk.bean;

public class DeviceAndGroupInRoomBean implements java.io.Serializable {
    public String id;
    public int type;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public int getType() { return type; }
    public void setType(int v) { type = v; }
    public static final int TYPE_DEVICE = 6;
    public static final int TYPE_GROUP = 5;
}
