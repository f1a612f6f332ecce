package com.calverex.smart.homearmed.camera.proxy.bean;

import android.net.Uri;

import com.calverex.smart.sdk.bean.DeviceBean;

/** A camera card's play state (whether its live picture is playing); a camera list row's device and cover picture. */
public class DeviceWrapperBean {
    private boolean play;
    private DeviceBean deviceBean;
    private Uri coverUrl;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public Uri getCoverUrl() {
        return coverUrl;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
