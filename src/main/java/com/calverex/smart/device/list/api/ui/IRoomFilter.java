package com.calverex.smart.device.list.api.ui;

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
}
