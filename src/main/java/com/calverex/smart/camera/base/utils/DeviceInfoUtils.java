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

    /** Told the device of an id, or that the home holds none. */
    public interface GetDeviceBeanCallback {
        void failed(String errorCode, String erroMessage);

        void success(DeviceBean deviceBean);
    }

    public static void getDeviceBean(String devId, GetDeviceBeanCallback callback) {
        DeviceBean bean = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            callback.failed("DEVICE_NOT_EXIST", "no device " + devId);
        } else {
            callback.success(bean);
        }
    }

    /** How long a doorbell call rings before it ends unanswered; no line gives a device setting for it. */
    public static long getDoorbellRingOutTimeMillis(String devId) {
        return 30_000L;
    }

    /** A camera channel of an NVR or DVR recorder (CameraConstant.isNvrDVRSubDevice), by its id. */
    public static boolean isNvrSubDevice(String devId) {
        return CameraConstant.isNvrDVRSubDevice(ThingHomeSdk.getDataInstance().getDeviceBean(devId));
    }
}
