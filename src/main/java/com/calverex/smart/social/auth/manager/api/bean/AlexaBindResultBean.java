package com.calverex.smart.social.auth.manager.api.bean;

/**
 * How the cloud says an Alexa account link starts: through the Alexa app (app-to-app link) or on
 * the web page at defaultUrl.
 */
public class AlexaBindResultBean {
    private boolean appAccountLink;
    private String defaultUrl;

    public boolean isAppAccountLink() {
        return appAccountLink;
    }

    public void setAppAccountLink(boolean appAccountLink) {
        this.appAccountLink = appAccountLink;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }
}
