package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

/**
 * The page the device list is shown in: who hears of data being applied, the style switcher and
 * the room shown.
 */
public interface DeviceInfoHolder {

    ListenersHolder getListenersHolder();

    IDeviceStyleManager getStyleManager();

    IRoomUIBean getCurrentRoom();
}
