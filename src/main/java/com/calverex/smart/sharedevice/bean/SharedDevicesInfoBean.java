/*
 * Holds one shared device's id, name, icon URL and home and room names as plain fields with no
 * checks; being Serializable, a whole bean can be put into an Intent extra or Bundle as one value.
 */
package com.calverex.smart.sharedevice.bean;

import java.io.Serializable;

/** One device shared between the user and another account, with the home and room it is in. */
public class SharedDevicesInfoBean implements Serializable {
    private String devId;
    private String name;
    private String iconUrl;
    /**
     * Home and room are kept as display names, not ids, so the bean holds no link back to the home
     * or room itself.
     */
    private String belongHomeName;
    private String belongRoomName;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getBelongHomeName() { return belongHomeName; }
    public void setBelongHomeName(String belongHomeName) { this.belongHomeName = belongHomeName; }
    public String getBelongRoomName() { return belongRoomName; }
    public void setBelongRoomName(String belongRoomName) { this.belongRoomName = belongRoomName; }
}
