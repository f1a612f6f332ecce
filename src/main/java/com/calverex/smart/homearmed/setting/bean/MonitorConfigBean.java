/*
 * Groups a list of ContactBean entries, one MonitorSiteBean and an int state into one
 * configuration object. The list and site object are stored by reference, and each field starts as
 * null or 0.
 */
package com.calverex.smart.homearmed.setting.bean;

import java.util.List;

public class MonitorConfigBean {
    private List<ContactBean> contacts;
    private MonitorSiteBean siteInfo;
    private int state;

    public List<ContactBean> getContacts() {
        return contacts;
    }

    public MonitorSiteBean getSiteInfo() {
        return siteInfo;
    }

    public int getState() {
        return state;
    }

    public void setContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
    }

    public void setSiteInfo(MonitorSiteBean siteInfo) {
        this.siteInfo = siteInfo;
    }

    public void setState(int state) {
        this.state = state;
    }
}
