package com.calverex.smart.personal.core.bean;

import java.util.List;
import java.util.Map;

/**
 * The user's DIY home data as the cloud keeps it: each DIY home setting's code and value ("1" on,
 * "0" off, or the setting's text), as the settings' updates send them (configCode, configValue); the pro mode's trial
 * rights offered to the user, and the pro mode's rights.
 */
public class DiyHomeDataBean {
    private Map<String, String> configs;
    private DiyHomeRightsBean rights;
    private List<String> proRights;

    public DiyHomeRightsBean getRights() {
        return rights;
    }

    public void setRights(DiyHomeRightsBean rights) {
        this.rights = rights;
    }

    public List<String> getProRights() {
        return proRights;
    }

    public void setProRights(List<String> proRights) {
        this.proRights = proRights;
    }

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
