package com.calverex.smart.light.scene.api.bean;

import java.util.List;

/** A gateway's implicit group of a room's lights: its type and its devices (by id), dimmed together. */
public class LightSceneImplicitGroup {
    private int groupType;
    private List<Device> devices;

    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public List<Device> getDevices() { return devices; }
    public void setDevices(List<Device> devices) { this.devices = devices; }

    /** A device of the group. */
    public static class Device {
        private String id;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
