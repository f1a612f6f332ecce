package com.calverex.smart.commonbiz.shortcut.device.domain.model;

/**
 * The family a device belongs to, as the cloud gives it for a pinned shortcut: its id and name.
 */
public class GroupBean {
    private long gid;
    private String name;

    public long getId() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
