package com.calverex.smart.camera.devicecontrol.bean;

/** A storage's space in KB, as the device reports it: the whole, that taken by videos, and the free. */
public class CameraSDInfoBean {
    private final String totalSpace;
    private final String videoSpace;
    private final String freeSpace;

    public CameraSDInfoBean(String totalSpace, String videoSpace, String freeSpace) {
        this.totalSpace = totalSpace;
        this.videoSpace = videoSpace;
        this.freeSpace = freeSpace;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getVideoSpace() {
        return videoSpace;
    }

    public String getFreeSpace() {
        return freeSpace;
    }
}
