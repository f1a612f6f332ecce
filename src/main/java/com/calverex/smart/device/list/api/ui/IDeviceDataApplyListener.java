package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.List;

/**
 * Told just before and just after new rooms and devices are put into the device list.
 */
public interface IDeviceDataApplyListener {

    void beforeDataApply(List<IRoomUIBean> rooms, List<HomeItemUIBean> devices);

    void afterDataApplied();
}
