package com.calverex.smart.panel.ota.listener;

/**
 * A device's upgrade status, in the codes of OTABaseCheckManager.CheckStatusEnum: 3 while it
 * upgrades (code: the percent done), 1 once it runs the newest firmware, 2 when an upgrade stopped
 * and the new firmware still waits (msg: why).
 */
public interface IOtaStatusListener {
    int NO_NEW_VERSION = 1;
    int READY = 2;
    int UPDATING = 3;

    void onStatusChanged(int status, int code, String msg, Object data);
}
