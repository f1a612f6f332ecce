package com.calverex.smart.ipc.camera.clouddisk.bean;

/**
 * A device (node) on the cloud disk plan: its name, whether its recordings go to the cloud disk, and
 * the error code the cloud gave when its switch could not be changed (e.g. "DEVICE_OVERRUN").
 */
public class DiskSubIdPropertyBean {
    private String subId;
    private String nodeName;
    private boolean openStatus;
    private String errorLocalCode;

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public String getErrorLocalCode() {
        return errorLocalCode;
    }

    public void setErrorLocalCode(String errorLocalCode) {
        this.errorLocalCode = errorLocalCode;
    }
}
