// Stand-in for the IoT platform SDK bean HomeBean: a home with its rooms, devices and groups.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class HomeBean implements java.io.Serializable {
    public long homeId;
    public String name;
    public String geoName;
    public double lon;
    public double lat;
    public String background;
    public boolean admin;
    public int role = 2;
    public int homeStatus = 2;
    public long ownerId;
    public String inviteName;
    public List<RoomBean> rooms = new ArrayList<>();
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();
    public List<DeviceBean> sharedDeviceList = new ArrayList<>();
    public List<GroupBean> sharedGroupList = new ArrayList<>();

    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getGeoName() { return geoName; }
    public void setGeoName(String v) { geoName = v; }
    public double getLon() { return lon; }
    public void setLon(double v) { lon = v; }
    public double getLat() { return lat; }
    public void setLat(double v) { lat = v; }
    public String getBackground() { return background; }
    public void setBackground(String v) { background = v; }
    public boolean isAdmin() { return admin; }
    public boolean getAdmin() { return admin; }
    public void setAdmin(boolean v) { admin = v; }
    public int getRole() { return role; }
    public void setRole(int v) { role = v; }
    public int getHomeStatus() { return homeStatus; }
    public void setHomeStatus(int v) { homeStatus = v; }
    public long getOwnerId() { return ownerId; }
    public void setOwnerId(long v) { ownerId = v; }
    public String getInviteName() { return inviteName; }
    public void setInviteName(String v) { inviteName = v; }
    public List<RoomBean> getRooms() { return rooms; }
    public void setRooms(List<RoomBean> v) { rooms = v; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> v) { deviceList = v; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> v) { groupList = v; }
    public List<DeviceBean> getSharedDeviceList() { return sharedDeviceList; }
    public void setSharedDeviceList(List<DeviceBean> v) { sharedDeviceList = v; }
    public List<GroupBean> getSharedGroupList() { return sharedGroupList; }
    public void setSharedGroupList(List<GroupBean> v) { sharedGroupList = v; }
    public long getId() { return homeId; }
    /** Management right as the home record gives it; unset, it follows admin and role. */
    private Boolean managmentStatus;
    public boolean managmentStatus() { return managmentStatus != null ? managmentStatus : (admin || role >= 1); }
    public boolean getManagmentStatus() { return managmentStatus(); }
    public void setManagmentStatus(boolean v) { managmentStatus = v; }
}
