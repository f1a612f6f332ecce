package com.calverex.device.base.info.api.bean;

/** The room a device or group is in (AbsDevBaseInfoService.getRoomBean): its id and name. */
public class RoomBean {
    private long roomId;
    private String name;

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
}
