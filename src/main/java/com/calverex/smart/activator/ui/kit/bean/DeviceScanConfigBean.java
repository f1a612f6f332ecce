package com.calverex.smart.activator.ui.kit.bean;

import java.io.Serializable;

/** A device a gateway's search page found and shows: its config id, icon and name. */
public class DeviceScanConfigBean implements Serializable {
    private String deviceConfigId;
    private String deviceConfigIcon;
    private String deviceConfigName;

    public String getDeviceConfigId() {
        return deviceConfigId;
    }

    public void setDeviceConfigId(String deviceConfigId) {
        this.deviceConfigId = deviceConfigId;
    }

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public void setDeviceConfigIcon(String deviceConfigIcon) {
        this.deviceConfigIcon = deviceConfigIcon;
    }

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    public void setDeviceConfigName(String deviceConfigName) {
        this.deviceConfigName = deviceConfigName;
    }
}
