package com.calverex.smart.social.auth.manager.api.bean;

/**
 * The cloud's deep link that opens account linking in the Google Home app.
 */
public class GoogleDpLinkBean {
    private String dpLink;

    public String getDpLink() {
        return dpLink;
    }

    public void setDpLink(String dpLink) {
        this.dpLink = dpLink;
    }
}
