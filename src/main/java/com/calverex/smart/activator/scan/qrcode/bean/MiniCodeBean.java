package com.calverex.smart.activator.scan.qrcode.bean;

/** The pairing mini programs' codes (asset qrminiapp_code_config.json): the hotspot (AP) one and the Bluetooth-Wi-Fi one. */
public class MiniCodeBean {
    private String ap;
    private String blewifi;

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getBlewifi() {
        return blewifi;
    }

    public void setBlewifi(String blewifi) {
        this.blewifi = blewifi;
    }

    @Override
    public String toString() {
        return "MiniCodeBean(" + "ap=" + ap + ", blewifi=" + blewifi + ")";
    }
}
