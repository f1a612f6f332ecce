package com.calverex.security.vas.setting.ipc.business.bean;

/** A camera bound to a cloud service of the home: the camera's uuid (named devId by the cloud) and the service's key. */
public class CameraBindBean {
    private String devId;
    private String type;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
