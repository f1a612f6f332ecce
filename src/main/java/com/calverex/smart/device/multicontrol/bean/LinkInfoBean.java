package com.calverex.smart.device.multicontrol.bean;

/**
 * The data points of a double-control link: the main device's linkable DP ids and the linked
 * device's (comma-separated), and dpIdMap, a JSON object of linked DP id to main DP id.
 */
public class LinkInfoBean {
    private String dpIds;
    private String subDpIds;
    private String dpIdMap;

    public String getDpIds() {
        return dpIds;
    }

    public void setDpIds(String dpIds) {
        this.dpIds = dpIds;
    }

    public String getSubDpIds() {
        return subDpIds;
    }

    public void setSubDpIds(String subDpIds) {
        this.subDpIds = subDpIds;
    }

    public String getDpIdMap() {
        return dpIdMap;
    }

    public void setDpIdMap(String dpIdMap) {
        this.dpIdMap = dpIdMap;
    }
}
