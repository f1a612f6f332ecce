package com.calverex.smart.device.net.usecase.api.service;

import android.content.Context;

import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;

import unnamed.BaseService;

/** The device network settings other parts open (the camera settings' "backup network" row). */
public abstract class AbsNetSettingService extends BaseService {
    public abstract void openBackupNetwork(Context context, String devId, RouteCallBack callBack);
}
