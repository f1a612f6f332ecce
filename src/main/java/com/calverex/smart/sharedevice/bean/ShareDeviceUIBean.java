package com.calverex.smart.sharedevice.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device on the pick-devices-to-share list: its name, room and icon, the rooms it belongs to,
 * whether it is already shared (then it can't be picked) and whether it is picked.
 */
public class ShareDeviceUIBean {
    private String devId;
    private String name;
    private String roomName;
    private String iconUrl;
    private List<Long> roomBelongList = new ArrayList<>();
    private boolean hasShared;
    private boolean hasChecked;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public List<Long> getRoomBelongList() { return roomBelongList; }
    public void setRoomBelongList(List<Long> roomBelongList) { this.roomBelongList = roomBelongList; }
    public boolean isHasShared() { return hasShared; }
    public void setHasShared(boolean hasShared) { this.hasShared = hasShared; }
    public boolean hasChecked() { return hasChecked; }
    public void setHasChecked(boolean hasChecked) { this.hasChecked = hasChecked; }
}
