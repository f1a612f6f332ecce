package com.calverex.smart.ipc.messagecenter.bean;

/**
 * A kind of message the message centre filters by: its name and the message codes it covers (none:
 * every message), and whether it is the kind chosen.
 */
public class CameraMessageClassifyBean {
    private String describe;
    private String[] msgCode;
    private boolean selected;

    public CameraMessageClassifyBean(String describe, String[] msgCode) {
        this.describe = describe;
        this.msgCode = msgCode;
    }

    public String getDescribe() {
        return describe;
    }

    public String[] getMsgCode() {
        return msgCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
