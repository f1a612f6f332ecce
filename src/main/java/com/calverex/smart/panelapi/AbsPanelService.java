package com.calverex.smart.panelapi;

import unnamed.BaseService;
import unnamed.PanelServiceCallback;

/** Makes the panel host ready to open panels. */
public abstract class AbsPanelService extends BaseService {
    public abstract void execute(PanelServiceCallback callback);
}
