// Stand-in for the IoT platform SDK bean DeviceRuleBean: a device and whether it guards in a mode.
package com.calverex.sdk.security.bean.setting;

public class DeviceRuleBean implements java.io.Serializable {
    public String devId;
    public boolean selected;

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public boolean isSelected() { return selected; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean v) { selected = v; }
}
