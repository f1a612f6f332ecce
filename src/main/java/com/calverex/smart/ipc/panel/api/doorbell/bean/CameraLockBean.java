package com.calverex.smart.ipc.panel.api.doorbell.bean;

/** A door lock a doorbell camera can open: its name, the data point that opens it and whether it is unlocked. */
public class CameraLockBean {
    private String name;
    private String dpCode;

    public String getDpCode() {
        return dpCode;
    }

    private boolean unLock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUnLock() {
        return unLock;
    }

    public void setUnLock(boolean unLock) {
        this.unLock = unLock;
    }
}
