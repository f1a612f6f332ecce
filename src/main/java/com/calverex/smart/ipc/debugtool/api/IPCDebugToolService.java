/*
 * Declares four abstract state queries, an int mode and three boolean flags, that every subclass
 * must implement.
 */
package com.calverex.smart.ipc.debugtool.api;

import unnamed.BaseService;

public abstract class IPCDebugToolService extends BaseService {
    public abstract int getMode();

    public abstract boolean isConnected();

    public abstract boolean isLogEnabled();

    public abstract boolean isRecording();
}
