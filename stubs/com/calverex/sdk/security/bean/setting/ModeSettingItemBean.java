// Stand-in for the IoT platform SDK bean ModeSettingItemBean: one device in a mode's setting list, with the devices under it (a gateway's).
package com.calverex.sdk.security.bean.setting;

import java.util.ArrayList;
import java.util.List;

public class ModeSettingItemBean implements java.io.Serializable {
    public String devId;
    public boolean isSelectState;
    public boolean isAllowSelect = true;
    public List<ModeSettingItemBean> subDevices = new ArrayList<>();

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public boolean isSelectState() { return isSelectState; }
    public boolean getIsSelectState() { return isSelectState; }
    public void setIsSelectState(boolean v) { isSelectState = v; }
    public void setSelectState(boolean v) { isSelectState = v; }
    public boolean isAllowSelect() { return isAllowSelect; }
    public boolean getIsAllowSelect() { return isAllowSelect; }
    public void setIsAllowSelect(boolean v) { isAllowSelect = v; }
    public void setAllowSelect(boolean v) { isAllowSelect = v; }
    public List<ModeSettingItemBean> getSubDevices() { return subDevices; }
    public void setSubDevices(List<ModeSettingItemBean> v) { subDevices = v; }
}
