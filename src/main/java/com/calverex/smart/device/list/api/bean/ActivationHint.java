package com.calverex.smart.device.list.api.bean;

/**
 * The hint of a device still to be activated; the suffix is shown after the hint, as a link.
 */
public class ActivationHint extends DeviceCardHint {

    private String suffix;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
