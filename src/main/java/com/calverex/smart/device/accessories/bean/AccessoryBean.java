package com.calverex.smart.device.accessories.bean;

/**
 * An accessory bound to a device: its key (an id, or a MAC when it is no device of its own) and
 * the device id it stands for, if any.
 */
public class AccessoryBean {
    private String key;
    private String devId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
