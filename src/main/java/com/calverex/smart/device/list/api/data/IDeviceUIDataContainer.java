package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.List;
import java.util.Map;

/**
 * The device list's current items: the rooms, and each device or group card by its id.
 */
public interface IDeviceUIDataContainer {

    List<RoomUIBean> getRoomList();

    Map<String, HomeItemUIBean> getMap();

    /** A copy of the rooms, in order. */
    default List<IRoomUIBean> getRooms() {
        return new java.util.ArrayList<>(getRoomList());
    }
}
