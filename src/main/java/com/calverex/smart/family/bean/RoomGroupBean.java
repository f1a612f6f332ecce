/*
 * Holder for one room tag and the RoomBean entries under it. The caller sets index as a plain int,
 * and nothing here sorts the rooms or makes each RoomBean's tagId and tagName match this group.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room tag (room group) with the rooms under it and its place in the sort order.
 */
public class RoomGroupBean implements Serializable {
    private long roomGroupId;
    private String roomGroupName;
    /**
     * This is null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<RoomBean> rooms;
    private int index;

    public long getRoomGroupId() {
        return roomGroupId;
    }

    public void setRoomGroupId(long roomGroupId) {
        this.roomGroupId = roomGroupId;
    }

    public String getRoomGroupName() {
        return roomGroupName;
    }

    public void setRoomGroupName(String roomGroupName) {
        this.roomGroupName = roomGroupName;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomBean> rooms) {
        this.rooms = rooms;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
