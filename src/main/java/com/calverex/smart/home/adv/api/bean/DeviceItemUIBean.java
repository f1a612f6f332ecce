/*
 * A plain mutable holder for one list row, filled either through the full constructor or field by
 * field through the setters. Nothing is checked or derived: each getter returns what was last
 * stored. Unset fields keep Java defaults, which are 0 for index and roomId, null for the strings
 * and false for the flags.
 */
package com.calverex.smart.home.adv.api.bean;

/** One device or group of a whole-house device list, as shown in the list. */
public class DeviceItemUIBean {

    private int index;
    private String id;
    private String name;
    private String icon;
    private boolean isOnline;
    private boolean isBluetooth;
    private boolean isSelect;
    private boolean isShare;
    private boolean isGroup;
    /**
     * The room's numeric id, which sits beside the room's display name in room; it is 0 when never
     * set.
     */
    private long roomId;
    private String room;
    private boolean isUpdating;
    private boolean isHideInRoom;
    /** A device reached on the local network only. */
    private boolean isLocal;

    public DeviceItemUIBean() {
    }

    /**
     * Sets only the id and the group flag and leaves every other field at its default, so name,
     * icon and room read as null.
     */
    public DeviceItemUIBean(String id, boolean isGroup) {
        this.id = id;
        this.isGroup = isGroup;
    }

    /**
     * Sets every field except isLocal, which stays false until setLocal is called.
     */
    public DeviceItemUIBean(int index, String id, String name, String icon, boolean isOnline, boolean isBluetooth,
                            boolean isSelect, boolean isShare, boolean isGroup, long roomId, String room,
                            boolean isUpdating, boolean isHideInRoom) {
        this.index = index;
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.isOnline = isOnline;
        this.isBluetooth = isBluetooth;
        this.isSelect = isSelect;
        this.isShare = isShare;
        this.isGroup = isGroup;
        this.roomId = roomId;
        this.room = room;
        this.isUpdating = isUpdating;
        this.isHideInRoom = isHideInRoom;
    }

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    /**
     * The boolean accessors drop the is prefix the fields carry, so the properties read as online,
     * bluetooth, select, share, group, updating, hideInRoom and local.
     */
    public boolean isOnline() { return isOnline; }
    public void setOnline(boolean online) { isOnline = online; }
    public boolean isBluetooth() { return isBluetooth; }
    public void setBluetooth(boolean bluetooth) { isBluetooth = bluetooth; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
    public boolean isShare() { return isShare; }
    public void setShare(boolean share) { isShare = share; }
    public boolean isGroup() { return isGroup; }
    public void setGroup(boolean group) { isGroup = group; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getRoom() { return room; }
    public void setRoom(String room) { this.room = room; }
    public boolean isUpdating() { return isUpdating; }
    public void setUpdating(boolean updating) { isUpdating = updating; }
    public boolean isHideInRoom() { return isHideInRoom; }
    public boolean isLocal() { return isLocal; }
    public void setLocal(boolean local) { isLocal = local; }
    public void setHideInRoom(boolean hideInRoom) { isHideInRoom = hideInRoom; }
}
