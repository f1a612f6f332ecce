package com.calverex.smart.panelcaller.api;

/** Told by a step of the panel caller's check chain when the panel can't be opened. */
public interface IPanelCallerCallback {
    void onError(String code, String message);
}
