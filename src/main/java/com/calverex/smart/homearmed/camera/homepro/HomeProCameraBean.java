package com.calverex.smart.homearmed.camera.homepro;

import com.calverex.smart.homearmed.camera.bean.HomeCameraBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/** A camera on the home's large camera card; its cover is read again once marked changed. */
public class HomeProCameraBean extends HomeCameraBean {
    private boolean coverImageChaned;

    public HomeProCameraBean(DeviceBean deviceBean) {
        super(deviceBean);
    }

    public boolean isCoverImageChaned() {
        return coverImageChaned;
    }

    public void setCoverImageChaned(boolean coverImageChaned) {
        this.coverImageChaned = coverImageChaned;
    }
}
