package com.calverex.smart.device.multicontrol.bean;

/** A data point of a device with its name in the user's language (the device's own name for it first). */
public class DeviceDpInfoBean {

    private String dpId;
    private String code;
    private String name;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
