package com.calverex.smart.ipc.camera.multi.camera.bean;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * A camera of the multi-camera grid: its device, the grid page it is shown on, and whether its
 * session is kept when the page is left.
 */
public class MultiCameraBean {
    private final DeviceBean deviceBean;
    private int pageIndex;
    private boolean exitKeepConnect;

    public MultiCameraBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isExitKeepConnect() {
        return exitKeepConnect;
    }

    public void setExitKeepConnect(boolean exitKeepConnect) {
        this.exitKeepConnect = exitKeepConnect;
    }

    /** Called as the multi-camera page lets its channels go; no line tells of a camera index kept from release: it keeps none. */
    public static void autoSetNoReleaseIndex() {
    }
}
