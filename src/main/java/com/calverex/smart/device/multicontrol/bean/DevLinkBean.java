package com.calverex.smart.device.multicontrol.bean;

/**
 * A device of a double-control link: its id, the main device it is linked to (parentId), and its
 * name and icon as the cloud lists them.
 */
public class DevLinkBean {
    private String devId;
    private String parentId;
    private String name;
    private String iconUrl;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
