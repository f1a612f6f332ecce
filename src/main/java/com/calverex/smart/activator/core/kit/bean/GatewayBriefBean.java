package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/** What the cloud tells of a sub-device before it is paired: the id it is bound under (none while it is not). */
public class GatewayBriefBean implements Serializable {
    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
