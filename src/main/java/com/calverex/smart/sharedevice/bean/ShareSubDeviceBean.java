/*
 * Plain holder for one sub-device's id, icon, name, home name and online and picked state, with no
 * checks in its getters and setters, so each field stays null or false until it is set.
 */
package com.calverex.smart.sharedevice.bean;

/** One sub-device of a gateway on the pick-to-share page, and whether it is picked. */
public class ShareSubDeviceBean {
    private String devId;
    private String deviceIcon;
    private String deviceName;
    private String deviceBelongHome;
    private boolean online;
    /**
     * Starts false, so a new bean counts as not picked until setSelected(true); it is kept apart
     * from online, and nothing here stops an offline sub-device from being selected.
     */
    private boolean selected;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceBelongHome() { return deviceBelongHome; }
    public void setDeviceBelongHome(String deviceBelongHome) { this.deviceBelongHome = deviceBelongHome; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
