package com.calverex.smart.device.list.api.bean;

/**
 * One sensor reading shown on a device card: its data point, icon and text.
 */
public class SensorUIBean {

    private String dpId;
    private String icon;
    private String content;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
