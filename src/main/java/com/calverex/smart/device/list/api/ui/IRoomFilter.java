package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.List;

/** Filters the device list by room. */
public interface IRoomFilter {

    /**
     * Puts each item in the room it is shown in: an item whose room is not one of the home's goes
     * into defaultRoom (the page with all devices).
     */
    void applyFilter(List<HomeItemUIBean> oldDatas, RoomUIBean defaultRoom);

    /**
     * The items shown on a room's page: every item on the page with all devices (id -1) or the
     * page of id -2, else the items in that room.
     */
    default List<HomeItemUIBean> b(List<HomeItemUIBean> items, IRoomUIBean room) {
        if (room.getId() == -1L || room.getId() == -2L) return new java.util.ArrayList<>(items);
        List<HomeItemUIBean> inRoom = new java.util.ArrayList<>();
        String roomId = String.valueOf(room.getId());
        for (HomeItemUIBean item : items) {
            if (roomId.equals(item.getRoom())) inRoom.add(item);
        }
        return inRoom;
    }

    /** A room page's own step over its items; rooms keep them as they are. */
    default void a(List<HomeItemUIBean> items, IRoomUIBean room) {
    }
}
