package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;

import unnamed.BaseService;

/** The camera panel service: tells its listeners when a camera panel is entered and left. */
public abstract class AbsCameraPanelService extends BaseService {

    public abstract void enterPanel(String devId, Bundle extras);

    public abstract void leavePanel(String devId, boolean isBack);

    public abstract void registerPanelOpenListener(OnCameraPanelOpenListener listener);

    public abstract void unregisterPanelOpenListener(OnCameraPanelOpenListener listener);
}
