package com.calverex.smart.ipc.panelmore.bean;

/** One storage a base station supports: its bit in the station's supported set, and its title. */
public class StorageSupportBean {
    private final int bitValue;
    private final String title;

    public StorageSupportBean(int bitValue, String title) {
        this.bitValue = bitValue;
        this.title = title;
    }

    public int getBitValue() {
        return bitValue;
    }

    public String getTitle() {
        return title;
    }
}
