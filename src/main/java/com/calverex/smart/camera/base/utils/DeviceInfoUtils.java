package com.calverex.smart.camera.base.utils;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** What kind of camera a device is. */
public class DeviceInfoUtils {

    /** A camera that the phone reaches directly in AP mode: its gateway info has the AP camera capability (bit 2). */
    public static boolean isApDirectDev(String devId) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        HgwBean hgw = bean == null ? null : bean.getHgwBean();
        return hgw != null && (hgw.apConfigType & 2) > 0;
    }

    /** A device behind a gateway (it has a parent device). */
    public static boolean isSubDevice(DeviceBean bean) {
        return bean != null && !android.text.TextUtils.isEmpty(bean.getParentDevId());
    }

    /** The camera SDK provider that serves the device (CameraConstant.getSdkProvider). */
    public static int getSDKProviderByDeviceBean(DeviceBean bean) {
        return CameraConstant.getSdkProvider(bean);
    }

    /** A camera channel of an NVR or DVR recorder (CameraConstant.isNvrDVRSubDevice), by its id. */
    public static boolean isNvrSubDevice(String devId) {
        return CameraConstant.isNvrDVRSubDevice(ThingHomeSdk.getDataInstance().getDeviceBean(devId));
    }
}
