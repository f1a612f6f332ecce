package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The camera a data point (unnamed.BaseCameraDp) belongs to: the SDK's device, set once it is
 * known.
 */
public class CameraDeviceBean {
    private DeviceBean deviceBean;

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }
}
