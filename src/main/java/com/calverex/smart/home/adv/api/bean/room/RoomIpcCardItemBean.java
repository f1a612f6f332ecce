/*
 * The camera card keeps the parent's key, which is the type "99", so any two camera cards count as
 * the same item. Their content differs by room or by camera list.
 */
package com.calverex.smart.home.adv.api.bean.room;

import java.util.List;
import java.util.Objects;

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

    @Override
    public boolean isSameContent(RoomItemBean other) {
        if (!isSameId(other)) return false;
        RoomIpcCardItemBean o = (RoomIpcCardItemBean) other;
        // List equality compares element by element in order, so the same cameras in another order
        // count as changed, and two null lists are equal.
        return o.roomId == roomId && Objects.equals(o.ipcDevs, ipcDevs);
    }
}
