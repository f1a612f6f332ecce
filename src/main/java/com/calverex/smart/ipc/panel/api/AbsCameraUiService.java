package com.calverex.smart.ipc.panel.api;

import java.lang.ref.WeakReference;

import unnamed.BaseService;

/** The camera UI service: tells the callbacks it holds (weakly) of the app's events. */
public abstract class AbsCameraUiService extends BaseService {
    public abstract void addWeakCallback(WeakReference<IPCEventCallback> callback);
}
