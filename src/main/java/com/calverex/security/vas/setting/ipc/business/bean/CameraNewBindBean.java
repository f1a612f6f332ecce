package com.calverex.security.vas.setting.ipc.business.bean;

/** A camera's bind state on the cloud: whether it is bound and by whom (ownerType 0: the home's owner). */
public class CameraNewBindBean {
    private String uuid;
    private int ownerType;
    private boolean isBind;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }
}
