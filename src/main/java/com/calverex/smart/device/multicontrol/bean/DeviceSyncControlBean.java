/*
 * Holds the cloud's sync-control answer for one device as plain fields. Every list field starts
 * empty, and its setter turns null into a new empty list, so callers can iterate without null
 * checks. Each getter returns the held list itself, not a copy. DeviceInfo appears both in the
 * ungrouped device list and inside each group's detail.
 */
package com.calverex.smart.device.multicontrol.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's sync-control choices as the cloud gives them: the home's multi-control groups (the one
 * the device syncs with marked currentDev) and the devices that are in no group yet.
 */
public class DeviceSyncControlBean {
    /**
     * Initialised empty so the getters return an empty list, not null, when the answer never set
     * these fields.
     */
    private List<McGroup> mcGroups = new ArrayList<>();
    private List<DeviceInfo> deviceList = new ArrayList<>();

    /**
     * This is the live list, so a caller that adds or removes entries changes the bean.
     */
    public List<McGroup> getMcGroups() {
        return mcGroups;
    }

    public void setMcGroups(List<McGroup> mcGroups) {
        // For example, setMcGroups(null) followed by getMcGroups().size() gives 0.
        this.mcGroups = mcGroups == null ? new ArrayList<>() : mcGroups;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList == null ? new ArrayList<>() : deviceList;
    }

    public static class McGroup {
        /**
         * This is a primitive, so it reads 0 when the cloud answer carried no id.
         */
        private long groupId;
        private boolean currentDev;
        private boolean allOthersFamily;
        private List<DeviceInfo> groupDetail = new ArrayList<>();

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public boolean isCurrentDev() {
            return currentDev;
        }

        public void setCurrentDev(boolean currentDev) {
            this.currentDev = currentDev;
        }

        public boolean isAllOthersFamily() {
            return allOthersFamily;
        }

        public void setAllOthersFamily(boolean allOthersFamily) {
            this.allOthersFamily = allOthersFamily;
        }

        public List<DeviceInfo> getGroupDetail() {
            return groupDetail;
        }

        public void setGroupDetail(List<DeviceInfo> groupDetail) {
            // Follows the same null-to-empty rule as the outer setters.
            this.groupDetail = groupDetail == null ? new ArrayList<>() : groupDetail;
        }
    }

    /**
     * Serves both for the top-level deviceList and for each McGroup's groupDetail, and its
     * currentDev flag is kept per device.
     */
    public static class DeviceInfo {
        private String devId;
        private String name;
        private boolean currentDev;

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

        public boolean isCurrentDev() {
            return currentDev;
        }

        public void setCurrentDev(boolean currentDev) {
            this.currentDev = currentDev;
        }
    }
}
