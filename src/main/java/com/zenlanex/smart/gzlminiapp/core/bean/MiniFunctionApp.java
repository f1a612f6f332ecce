package com.zenlanex.smart.gzlminiapp.core.bean;

/** A function mini app a mini app hosts, known by its app id. */
public class MiniFunctionApp {
    private final String appId;

    public MiniFunctionApp(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
