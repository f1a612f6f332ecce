package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/** A device a scan of the activator kit found: its product, unique id, name and icon. */
public class ThingActivatorScanDeviceBean implements Serializable {
    private String pid;
    private String uniqueId;
    private String name;
    private String icon;
    private boolean ipcDevice;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** A camera (IPC) device. */
    public boolean isIpcDevice() {
        return ipcDevice;
    }

    public void setIpcDevice(boolean ipcDevice) {
        this.ipcDevice = ipcDevice;
    }

    @Override
    public String toString() {
        return "ThingActivatorScanDeviceBean(pid=" + pid + ", uniqueId=" + uniqueId + ", name=" + name + ")";
    }
}
