/*
 * Declares five abstract state queries, an int mode and four boolean flags, that every subclass
 * must implement.
 */
package com.calverex.smart.ipc.debugtool.api;

import unnamed.BaseService;

public abstract class IPCDebugToolService extends BaseService {
    public abstract int getMode();

    public abstract boolean isConnected();

    public abstract boolean isLogEnabled();

    public abstract boolean isRecording();

    /** Whether the RN camera panel's route opens the native black panel (route camera_panel_2) instead. */
    public abstract boolean shouldRouteToCameraPanel2();
}
