// Stand-in for the IoT platform SDK bean RoomBean: a room of a home.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class RoomBean implements java.io.Serializable {
    public long roomId;
    public String name;
    public String iconUrl;
    public int displayOrder;
    public String background;
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();

    public long getRoomId() { return roomId; }
    public void setRoomId(long v) { roomId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int v) { displayOrder = v; }
    public String getBackground() { return background; }
    public void setBackground(String v) { background = v; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> v) { deviceList = v; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> v) { groupList = v; }
    public String getDeviceId() { return deviceList.isEmpty() ? null : deviceList.get(0).getDevId(); }
}
