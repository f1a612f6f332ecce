package com.calverex.smart.device.iotcard.bean;

/** The user's real-name check for a device's IoT card: the card's ICCID, empty when the device has no card. */
public class RealNameAuthBean {
    private String iccid;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }
}
