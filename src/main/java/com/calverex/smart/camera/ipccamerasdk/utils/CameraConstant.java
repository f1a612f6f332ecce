package com.calverex.smart.camera.ipccamerasdk.utils;

import com.calverex.smart.sdk.bean.DeviceBean;

/** A camera's player kind (provider): 2 for the P2P player this SDK serves, -1 for a device that is no camera. */
public final class CameraConstant {
    private CameraConstant() {
    }

    public static int getSdkProvider(DeviceBean deviceBean) {
        return deviceBean != null && "sp".equals(deviceBean.getCategory()) ? 2 : -1;
    }
}
