package com.calverex.smart.ipc.panel.api;

/** Told of the camera UI service's events (e.g. the app going to the background). */
public interface IPCEventCallback {
    void onResult(Object result);
}
