package com.zenlanex.smart.gzlminiapp.core.bean;

/** The script framework a mini app runs on: its version and its JS SDK's version. */
public class MiniAppFrameworkInfo {
    private String version;
    private String jssdkVersion;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getJssdkVersion() {
        return jssdkVersion;
    }

    public void setJssdkVersion(String jssdkVersion) {
        this.jssdkVersion = jssdkVersion;
    }
}
