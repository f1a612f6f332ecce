package com.calverex.smart.camera.middleware.cloud.bean;

/** One of the app's web domains the cloud lists: its key (e.g. "ipc", the cloud storage pages) and its domain. */
public class CloudUrlBean {
    private String key;
    private String appDomain;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }
}
