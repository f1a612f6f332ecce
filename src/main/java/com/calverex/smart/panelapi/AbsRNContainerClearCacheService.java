package com.calverex.smart.panelapi;

import unnamed.BaseService;

/** Clears what the device panels keep (their storage). */
public abstract class AbsRNContainerClearCacheService extends BaseService {
    public abstract void clearCache();
}
