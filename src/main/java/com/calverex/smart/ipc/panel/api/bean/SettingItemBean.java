package com.calverex.smart.ipc.panel.api.bean;

/** A row a plug-in adds to the camera settings page: its title and value. */
public class SettingItemBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
