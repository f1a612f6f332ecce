package com.calverex.smart.panelapi;

import java.util.List;

import unnamed.BaseService;

/**
 * Keeps the listeners that follow the device panels' lifecycle.
 */
public abstract class AbsPanelLifecycleService extends BaseService {

    public abstract void registerListener(PanelLifecycleListener listener);

    public abstract List<PanelLifecycleListener> getListeners();

    public abstract void unregisterListener(PanelLifecycleListener listener);
}
