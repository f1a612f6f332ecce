package com.calverex.smart.device.list.api.data;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * What a device list load was made from: the home, with its rooms, devices and groups.
 */
public interface IDeviceListDataSource {

    HomeBean getHomeBean();

    /** The home the load was made from (0 without one). */
    default long getHomeId() {
        HomeBean home = getHomeBean();
        return home == null ? 0L : home.getHomeId();
    }
}
