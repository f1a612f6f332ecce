/*
 * Serializable holder for a room's id and name and the device entries in it. FamilyBean lists
 * these rooms. Each device entry also carries its own roomName string, which is set apart from the
 * name held here.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room of a family with the devices in it.
 */
public class TRoomBean implements Serializable {
    private long roomId;
    private String name;
    /**
     * Despite the name, this holds DeviceInRoomBean objects, each with an id, a name and a room
     * name, not bare id strings.
     */
    private List<DeviceInRoomBean> ids;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DeviceInRoomBean> getIds() {
        return ids;
    }

    public void setIds(List<DeviceInRoomBean> ids) {
        this.ids = ids;
    }
}
