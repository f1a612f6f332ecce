package com.calverex.smart.device.list.api.bean;

/**
 * A hint shown over a device card's icon.
 */
public class DeviceCardHint {

    private String hint;

    public DeviceCardHint() {
    }

    public DeviceCardHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
