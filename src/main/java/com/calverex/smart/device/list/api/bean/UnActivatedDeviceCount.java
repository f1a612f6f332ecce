package com.calverex.smart.device.list.api.bean;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The home's devices paired but not yet activated in the cloud. */
public class UnActivatedDeviceCount {

    public final List<DeviceBean> mList = new ArrayList<>();
}
