package com.calverex.security.armed.bean;

/** The outcome of a mode change: how many devices were to follow it and how many did. */
public class DeviceArmedState {
    private final int listCount;
    private final int successCount;

    public DeviceArmedState(int listCount, int successCount) {
        this.listCount = listCount;
        this.successCount = successCount;
    }

    public int getListCount() {
        return listCount;
    }

    public int getSuccessCount() {
        return successCount;
    }
}
