package com.calverex.smart.light.scene.api.bean;

/** The light scenes' value-added service as the pages show it: in its experience mode, and whether it expired. */
public class LightSceneVasUIBean {
    private boolean experience;
    private boolean expired;

    public boolean isExperience() { return experience; }
    public void setExperience(boolean experience) { this.experience = experience; }
    public boolean isExpired() { return expired; }
    public void setExpired(boolean expired) { this.expired = expired; }
}
