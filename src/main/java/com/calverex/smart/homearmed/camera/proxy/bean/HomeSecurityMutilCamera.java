package com.calverex.smart.homearmed.camera.proxy.bean;

import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * A camera of the home security camera views: its device, its place in the list and its state as
 * the device reports it (asleep: the privacy data point basic_private on; awake: a low-power
 * camera's wireless_awake, always for a camera without it). It opens no video link of its own, so it
 * is connected only once a player has marked it; destroyCamera lets go of the device.
 */
public class HomeSecurityMutilCamera {
    private DeviceBean deviceBean;
    private int displayOrder;
    private boolean connected;

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public int getDesplayOrder() {
        return displayOrder;
    }

    public void setDesplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isConnect() {
        return connected;
    }

    public boolean isDeviceSleep() {
        return deviceBean != null && Boolean.TRUE.equals(DpStaticHelper.getCurrentValue(deviceBean.devId, "basic_private", Boolean.class));
    }

    public boolean isDeviceWakeup() {
        if (deviceBean == null) return false;
        Boolean awake = DpStaticHelper.getCurrentValue(deviceBean.devId, "wireless_awake", Boolean.class);
        return awake == null || Boolean.TRUE.equals(awake);
    }

    public void destroyCamera() {
        connected = false;
        deviceBean = null;
    }
}
