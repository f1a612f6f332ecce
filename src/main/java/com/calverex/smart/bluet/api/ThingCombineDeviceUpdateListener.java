package com.calverex.smart.bluet.api;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Hears device changes of the combined (Bluetooth and cloud) device list. */
public interface ThingCombineDeviceUpdateListener {
    void onDeviceUpdate(DeviceBean deviceBean);

    void onHomeDevicesUpdate(long homeId, List<DeviceBean> beanList);

    void onDeviceRemoved(String devId);
}
