// Stand-in for the IoT platform's lighting SDK bean of an area (a room of the home, as the light scene pages see it): its
// id, name and the devices and groups in it.
package com.calverex.light.android.scene.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

public class ThingLightAreaBean implements java.io.Serializable {
    private long roomId;
    private String name;
    private List<DeviceBean> deviceList;
    private List<GroupBean> groupList;

    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> groupList) { this.groupList = groupList; }
}
