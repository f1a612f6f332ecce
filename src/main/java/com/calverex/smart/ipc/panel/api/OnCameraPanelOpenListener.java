package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;

/** Told when a camera panel is entered and left. */
public interface OnCameraPanelOpenListener {
    void onEnterPanel(String devId, Bundle extras);

    void onLeavePanel(String devId, boolean isBack);
}
