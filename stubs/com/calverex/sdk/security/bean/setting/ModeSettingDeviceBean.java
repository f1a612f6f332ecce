// Stand-in for the IoT platform SDK bean ModeSettingDeviceBean: the devices that guard in a mode.
package com.calverex.sdk.security.bean.setting;

import com.calverex.sdk.security.enums.ModeType;
import java.util.ArrayList;
import java.util.List;

public class ModeSettingDeviceBean implements java.io.Serializable {
    public ModeType mode;
    public List<DeviceRuleBean> devices = new ArrayList<>();

    public ModeType getMode() { return mode; }
    public void setMode(ModeType v) { mode = v; }
    public List<DeviceRuleBean> getDevices() { return devices; }
    public void setDevices(List<DeviceRuleBean> v) { devices = v; }
}
