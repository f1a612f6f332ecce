package com.calverex.security.vas.dealercode.repository.bean;

/** The cloud's answer on whether the current home was upgraded to a security home. */
public class SecurityUpgradeBean {
    private boolean hasUpgraded;

    public boolean isHasUpgraded() {
        return hasUpgraded;
    }

    public void setHasUpgraded(boolean hasUpgraded) {
        this.hasUpgraded = hasUpgraded;
    }
}
