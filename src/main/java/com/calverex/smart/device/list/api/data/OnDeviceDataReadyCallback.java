package com.calverex.smart.device.list.api.data;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Told when the current home's devices and groups are loaded.
 */
public interface OnDeviceDataReadyCallback {

    void onDeviceReady(List<DeviceBean> devices, List<GroupBean> groups);
}
