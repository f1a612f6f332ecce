// Stand-in for the IoT platform SDK bean RoomInfoBean: a room with its devices and the scenes shown in it.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class RoomInfoBean implements java.io.Serializable {
    public long id;
    public String name;
    public String iconUrl;
    public int displayOrder;
    public List<SceneInRoom> ruleList = new ArrayList<>();
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();

    public long getId() { return id; }
    public void setId(long v) { id = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int v) { displayOrder = v; }
    public List<SceneInRoom> getRuleList() { return ruleList; }
    public void setRuleList(List<SceneInRoom> v) { ruleList = v; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> v) { deviceList = v; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> v) { groupList = v; }
    public static class SceneInRoom implements java.io.Serializable {
    public String ruleId;
    public String ruleName;
    public String icon;
    /** The scene's colour (#RRGGBB), read as backgroundColor too. */
    public String background;
    public boolean enabled;
    public String getRuleId() { return ruleId; }
    public String getRuleName() { return ruleName; }
    public String getIcon() { return icon; }
    public String getBackground() { return background; }
    public String getBackgroundColor() { return background; }
    public boolean isEnabled() { return enabled; }
    }
}
