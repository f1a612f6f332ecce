package com.calverex.smart.personal.core.bean;

/**
 * The DIY pro mode's trial rights the cloud offers the user: status ("0" a trial to take, "1" taken, "2" over), its
 * title, and the address the rights row leads to once the trial is over.
 */
public class DiyHomeRightsBean {
    private String status;
    private String title;
    private String actionUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
