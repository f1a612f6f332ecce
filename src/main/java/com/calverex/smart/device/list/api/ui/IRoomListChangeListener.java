package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

import java.util.List;

/**
 * Told when the device list's rooms change.
 */
public interface IRoomListChangeListener {

    void onRoomChanged(List<IRoomUIBean> rooms);
}
