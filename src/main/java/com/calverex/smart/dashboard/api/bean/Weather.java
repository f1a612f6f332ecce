package com.calverex.smart.dashboard.api.bean;

/**
 * The outdoor weather at the home's location: its condition text and the icon shown for it.
 */
public class Weather {

    private String condition;
    private String inIconUrl;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getInIconUrl() {
        return inIconUrl;
    }

    public void setInIconUrl(String inIconUrl) {
        this.inIconUrl = inIconUrl;
    }
}
