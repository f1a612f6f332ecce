package com.calverex.smart.device.list.api.bean;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.List;

/**
 * What the "device_list_refresh" event carries: the rooms and the device and group cards to show.
 */
public class DeviceListData {

    private final List<IRoomUIBean> rooms;
    private final List<HomeItemUIBean> list;

    public DeviceListData(List<IRoomUIBean> rooms, List<HomeItemUIBean> list) {
        this.rooms = rooms;
        this.list = list;
    }

    public List<IRoomUIBean> getRooms() {
        return rooms;
    }

    public List<HomeItemUIBean> getList() {
        return list;
    }
}
