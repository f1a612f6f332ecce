package com.calverex.smart.sharedevice.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.sharedevice.ui.AddShareMainActivity;
import com.calverex.smart.sharedevice.ui.ShareDeviceManagerActivity;

/**
 * Opens the device sharing pages. Only the owner of a device shares it: a device shared with the
 * user offers no sharing. Homes and groups have no sharing page in the build.
 */
public class DeviceShareServiceImpl extends AbsDeviceShareService {

    /** The share entry page of the device: share it with an account, or see whom it is shared with. */
    @Override
    public void startShareDevice(Context context, String devId) {
        Intent intent = new Intent(context, AddShareMainActivity.class);
        intent.putExtra("SHARE_DEVICE_ID", devId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isDeviceShared(String devId) {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return device != null && !device.isShare();
    }

    @Override
    public boolean isHomeShared(Long homeId) {
        return false;
    }

    @Override
    public void openShareHomeList(Context context, Long homeId) {
    }

    /** The accounts the device is shared with, where the owner takes shares back. */
    @Override
    public void openShareDeviceList(Context context, String devId) {
        Intent intent = new Intent(context, ShareDeviceManagerActivity.class);
        intent.putExtra("SHARE_DEVICE_ID", devId);
        intent.putExtra("OPEN_FORM", 1);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
