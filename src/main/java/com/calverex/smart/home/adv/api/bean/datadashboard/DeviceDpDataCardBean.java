/*
 * Holds one data point's reply as plain fields with no logic of its own. Every value stays at its
 * default until a setter runs: 0 for id, null for the strings and false for both flags.
 */
package com.calverex.smart.home.adv.api.bean.datadashboard;

/** One DP item of a data dashboard card: a device's data point with its current value, as the cloud answers it. */
public class DeviceDpDataCardBean {
    private long id;
    private String devId;
    private String dpId;
    private String dpCode;
    private String deviceName;
    private String deviceIcon;
    private String displayName;
    /**
     * Kept as text whatever kind of value the data point holds; nothing in this class converts it.
     */
    private String dpValue;
    private boolean devIsOnline;
    private boolean dataValidStatus;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getDpId() { return dpId; }
    public void setDpId(String dpId) { this.dpId = dpId; }
    public String getDpCode() { return dpCode; }
    public void setDpCode(String dpCode) { this.dpCode = dpCode; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getDpValue() { return dpValue; }
    public void setDpValue(String dpValue) { this.dpValue = dpValue; }
    /**
     * This boolean uses a get prefix while dataValidStatus uses is, so the two flags follow
     * different accessor forms.
     */
    public boolean getDevIsOnline() { return devIsOnline; }
    public void setDevIsOnline(boolean devIsOnline) { this.devIsOnline = devIsOnline; }
    /** False when the device or its data point is gone. */
    public boolean isDataValidStatus() { return dataValidStatus; }
    public void setDataValidStatus(boolean dataValidStatus) { this.dataValidStatus = dataValidStatus; }
}
