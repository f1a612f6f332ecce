// Stand-in for the IoT platform SDK bean GroupBean: a group of devices driven together.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBean implements java.io.Serializable {
    public long id;
    public String name;
    public String iconUrl;
    public String productId;
    public String productVer = "1.0.0";
    public String category;
    public String meshId;
    public String localId;
    /** The names the user gave the group's data points, by data point id. */
    public java.util.Map<String, String> dpName;
    public String pv;
    public long homeId;
    public long roomId;
    public long time;
    public int groupType;
    public int deviceNum;
    public boolean isShare;
    public boolean standard = true;
    public boolean beaconGroup;
    public boolean isOnline = true;
    public Map<String, Object> dps = new HashMap<>();
    public List<String> devIds = new ArrayList<>();
    public List<DeviceBean> deviceBeans = new ArrayList<>();

    public long getId() { return id; }
    public void setId(long v) { id = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getProductVer() { return productVer; }
    public void setProductVer(String v) { productVer = v; }
    public String getCategory() { return category; }
    public void setCategory(String v) { category = v; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String v) { meshId = v; }
    public String getLocalId() { return localId; }
    public void setLocalId(String v) { localId = v; }
    public java.util.Map<String, String> getDpName() { return dpName; }
    public void setDpName(java.util.Map<String, String> v) { dpName = v; }
    public String getPv() { return pv; }
    public void setPv(String v) { pv = v; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long v) { roomId = v; }
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int v) { groupType = v; }
    public int getDeviceNum() { return deviceNum; }
    public void setDeviceNum(int v) { deviceNum = v; }
    public boolean isShare() { return isShare; }
    public boolean getIsShare() { return isShare; }
    public void setIsShare(boolean v) { isShare = v; }
    public void setShare(boolean v) { isShare = v; }
    public boolean isStandard() { return standard; }
    public boolean getStandard() { return standard; }
    public void setStandard(boolean v) { standard = v; }
    public boolean isBeaconGroup() { return beaconGroup; }
    public boolean getBeaconGroup() { return beaconGroup; }
    public void setBeaconGroup(boolean v) { beaconGroup = v; }
    public boolean isOnline() { return isOnline; }
    public boolean getIsOnline() { return isOnline; }
    public void setIsOnline(boolean v) { isOnline = v; }
    public void setOnline(boolean v) { isOnline = v; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> v) { dps = v; }
    public List<String> getDevIds() { return devIds; }
    public void setDevIds(List<String> v) { devIds = v; }
    public List<DeviceBean> getDeviceBeans() { return deviceBeans; }
    public void setDeviceBeans(List<DeviceBean> v) { deviceBeans = v; }
    /** Order of the group in its home's and in its room's list. */
    public int homeDisplayOrder;
    public int displayOrder;
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public int getDisplayOrder() { return displayOrder; }
}
