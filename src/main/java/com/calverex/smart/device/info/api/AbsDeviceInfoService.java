package com.calverex.smart.device.info.api;

import android.content.Context;

import unnamed.BaseService;

/** Opens the device info page of a device. */
public abstract class AbsDeviceInfoService extends BaseService {
    public abstract void openDeviceInfo(Context context, String devId);
}
