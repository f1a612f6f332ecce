package com.calverex.smart.activator.panel.search.sub.bean;

/**
 * One sub-device kind a gateway supports, as the cloud lists it (SearchModel's query): its name, which
 * the gateway's help page lists.
 */
public class DeviceSupportBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
