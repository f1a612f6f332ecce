package com.calverex.smart.device.list.api.data;

import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;

import java.util.List;

/** Removes devices and groups of the device list. */
public interface IDeviceRemoveApi {

    void removeDevices(List<DeviceRemovedBean> list, IDeviceRemovedResultCallback callback);
}
