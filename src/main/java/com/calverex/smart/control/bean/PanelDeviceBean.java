/*
 * Holds one candidate device for a multi-control list: a public type code that is read and written
 * directly, and id, name and icon fields with accessors.
 */
package com.calverex.smart.control.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device offered for a multi-control: type 0 can be chosen, 1 is offline, 2 is in the group already.
 */
public class PanelDeviceBean {
    public int type;
    private String devId;
    private String name;
    private String iconUrl;
    private String defaultUrl;
    /**
     * The room list is created once and returned by its getter, so callers fill it in place, and
     * it is never null.
     */
    private final List<Long> roomBelongList = new ArrayList<>();

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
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

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public List<Long> getRoomBelongList() {
        return roomBelongList;
    }
}
