package com.calverex.smart.homearmed.camera.bean;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.homearmed.camera.proxy.bean.DeviceWrapperBean;
import com.calverex.smart.ipc.yuv.monitor.utils.log.L;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera on the home's camera cards: the device, its play and preview state, and its quick
 * operations (the menu under the picture and the regular menu of the card).
 */
public class HomeCameraBean {
    private final DeviceBean deviceBean;
    private final DeviceWrapperBean deviceWrapperBean = new DeviceWrapperBean();
    private final List<CameraQuickOperaItem> deviceMenuList = new ArrayList<>();
    private final List<CameraQuickOperaItem> deviceRegularMenuList = new ArrayList<>();
    private HomeCameraPreviewStatus previewStatus = HomeCameraPreviewStatus.IDLE;
    /** Whether the camera has a cloud storage service (none until one is bought). */
    private boolean haveCloudStorage;

    public HomeCameraBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public String getDevId() {
        return deviceBean.getDevId();
    }

    /** The device as the SDK holds it now (its name and online state follow), else the one the card was made with. */
    public DeviceBean getDeviceBean() {
        DeviceBean current = ThingHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId());
        return current != null ? current : deviceBean;
    }

    public DeviceWrapperBean getDeviceWrapperBean() {
        return deviceWrapperBean;
    }

    /** A device shared with the user by another home's member. */
    public boolean isShare() {
        return getDeviceBean().isShare();
    }

    public List<CameraQuickOperaItem> getDeviceMenuList() {
        return deviceMenuList;
    }

    public List<CameraQuickOperaItem> getDeviceRegularMenuList() {
        return deviceRegularMenuList;
    }

    public void setPlayStatus(String reason, boolean play) {
        L.i("HomeCameraBean", "setPlayStatus " + reason + " devId " + getDevId() + " play " + play);
        deviceWrapperBean.setPlay(play);
    }

    public void setPreviewStatus(HomeCameraPreviewStatus previewStatus) {
        this.previewStatus = previewStatus;
    }

    public boolean getHaveCloudStorage() {
        return haveCloudStorage;
    }
}
