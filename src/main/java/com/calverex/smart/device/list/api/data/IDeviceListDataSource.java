package com.calverex.smart.device.list.api.data;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * What a device list load was made from: the home, with its rooms, devices and groups.
 */
public interface IDeviceListDataSource {

    HomeBean getHomeBean();
}
