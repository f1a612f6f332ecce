package com.zenlanex.smart.gzlminiapp.core.bean;

/** The script framework a mini app runs on: its version. No line reads more of it. */
public class MiniAppFrameworkInfo {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
