/*
 * Plain serializable holder for a device or group id and name, plus the name of its room.
 * TRoomBean keeps these in its ids list, so each entry carries its room as text, not as an id.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;

/**
 * A device (or group) and the room it is in.
 */
public class DeviceInRoomBean implements Serializable {
    private String id;
    private String name;
    private String roomName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
