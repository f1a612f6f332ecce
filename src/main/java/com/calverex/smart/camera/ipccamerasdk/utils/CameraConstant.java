package com.calverex.smart.camera.ipccamerasdk.utils;

import com.calverex.smart.sdk.bean.DeviceBean;

/** A camera's player kind (provider): 2 for the P2P player this SDK serves, -1 for a device that is no camera. */
public final class CameraConstant {
    private CameraConstant() {
    }

    /** A camera channel of an NVR or DVR recorder: a sub-device whose parent is of category "nvr" or "dvr". */
    public static boolean isNvrDVRSubDevice(DeviceBean deviceBean) {
        if (deviceBean == null || android.text.TextUtils.isEmpty(deviceBean.getParentDevId())) return false;
        DeviceBean parent = com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentDevId());
        return parent != null && ("nvr".equals(parent.getCategory()) || "dvr".equals(parent.getCategory()));
    }

    public static int getSdkProvider(DeviceBean deviceBean) {
        return deviceBean != null && "sp".equals(deviceBean.getCategory()) ? 2 : -1;
    }
}
