package com.calverex.smart.homearmed.camera.spacesmart.bean;

import com.calverex.smart.homearmed.camera.bean.HomeCameraBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/** A camera in a room's camera grid: a home camera card's camera, known in the grid by its id (its device's). */
public class MultiCameraBean extends HomeCameraBean {
    public MultiCameraBean(DeviceBean deviceBean) {
        super(deviceBean);
    }

    public String getMultiCameraId() {
        return getDevId();
    }
}
