package com.calverex.share.api;

/** Told which share target the user tapped in the share panel, and whether its app is installed. */
public interface SharePanelCallback {
    void callback(String type, boolean hasInstalled);
}
