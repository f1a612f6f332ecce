package com.calverex.smart.panel.usecase.panelmore.bean;

/** The signal strength (dBm) under which a device's Wi-Fi counts as weak. */
public class RssiExtremityBean {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
