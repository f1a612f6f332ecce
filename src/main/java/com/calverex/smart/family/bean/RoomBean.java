package com.calverex.smart.family.bean;

import java.io.Serializable;

/**
 * A room as the room-and-tag screens show it: its id and name, the tag (room group) it is under,
 * how many devices it holds and its place in the sort order.
 */
public class RoomBean implements Serializable {
    private long roomId;
    private String roomName;
    private long tagId;
    private String tagName;
    private int devSize;
    private int index;

    public RoomBean() {
    }

    public RoomBean(long roomId, String roomName, int devSize, int index) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.devSize = devSize;
        this.index = index;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getDevSize() {
        return devSize;
    }

    public void setDevSize(int devSize) {
        this.devSize = devSize;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
