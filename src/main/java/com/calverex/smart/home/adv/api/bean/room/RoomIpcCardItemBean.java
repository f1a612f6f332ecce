package com.calverex.smart.home.adv.api.bean.room;

import java.util.List;

/** A room page's camera card (type 99): the room and the ids of its cameras. */
public class RoomIpcCardItemBean extends RoomItemBean {
    private final long roomId;
    private final List<String> ipcDevs;

    public RoomIpcCardItemBean(long roomId, List<String> ipcDevs) {
        super(99);
        this.roomId = roomId;
        this.ipcDevs = ipcDevs;
    }

    public long getRoomId() {
        return roomId;
    }

    public List<String> getIpcDevs() {
        return ipcDevs;
    }
}
