package com.calverex.smart.personal.core.bean;

import java.util.Map;

/**
 * The user's DIY home data as the cloud keeps it: each DIY home setting's code and value ("1" on,
 * "0" off, or the setting's text), as the settings' updates send them (configCode, configValue).
 */
public class DiyHomeDataBean {
    private Map<String, String> configs;

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    @Override
    public String toString() {
        return "DiyHomeDataBean{configs=" + configs + "}";
    }
}
