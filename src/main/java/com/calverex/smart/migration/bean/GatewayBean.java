/*
 * Holds one gateway's id, icon url, name and home name, all fixed by the constructor, plus a
 * selected flag that is the only field that changes afterwards.
 */
package com.calverex.smart.migration.bean;

/** A gateway the sub-devices can move to: its id, icon, name, home, and whether it is picked. */
public class GatewayBean {
    private final String devId;
    private final String url;
    private final String deviceName;
    private final String familyName;
    /**
     * Starts false. Nothing in this class clears the flag on other beans, so keeping one gateway
     * selected is up to the caller.
     */
    private boolean selected;

    public GatewayBean(String devId, String url, String deviceName, String familyName) {
        this.devId = devId;
        this.url = url;
        this.deviceName = deviceName;
        this.familyName = familyName;
    }

    public String getDevId() {
        return devId;
    }

    public String getUrl() {
        return url;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
