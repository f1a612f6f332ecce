package com.calverex.smart.panel.usecase.panelmore.bean;

import java.util.Map;

/** A device's info as the cloud holds it: its id and its meta (device capabilities such as supportLogUpd). */
public class DevInfoBean {
    private String devId;
    private Map<String, Object> meta;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }
}
