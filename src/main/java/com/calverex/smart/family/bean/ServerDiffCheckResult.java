/*
 * Four independent fields that the caller sets, with no checks in the getters. supportSwitch can
 * be true while diff is false, and either server string may be null. Nothing derives one field
 * from another, so a reader has to combine them itself.
 */
package com.calverex.smart.family.bean;

/**
 * Whether an invitation belongs to another server region, and whether the app can switch to it.
 */
public class ServerDiffCheckResult {
    private boolean diff;
    private boolean supportSwitch;
    private String currentServer;
    private String targetServer;

    public boolean isDiff() {
        return diff;
    }

    public void setDiff(boolean diff) {
        this.diff = diff;
    }

    public boolean isSupportSwitch() {
        return supportSwitch;
    }

    public void setSupportSwitch(boolean supportSwitch) {
        this.supportSwitch = supportSwitch;
    }

    public String getCurrentServer() {
        return currentServer;
    }

    public void setCurrentServer(String currentServer) {
        this.currentServer = currentServer;
    }

    public String getTargetServer() {
        return targetServer;
    }

    public void setTargetServer(String targetServer) {
        this.targetServer = targetServer;
    }
}
