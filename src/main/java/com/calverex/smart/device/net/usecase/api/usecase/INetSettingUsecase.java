package com.calverex.smart.device.net.usecase.api.usecase;

import android.content.Context;

import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;

/** Opens a device's network page when the device supports network settings. */
public interface INetSettingUsecase {
    void openDeviceNetInfo(Context context, String deviceId, RouteCallBack callBack);
}
