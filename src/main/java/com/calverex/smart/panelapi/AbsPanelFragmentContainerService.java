package com.calverex.smart.panelapi;

import unnamed.BaseService;

/** Hands out the device panel's container page (its members come with their callers). */
public abstract class AbsPanelFragmentContainerService extends BaseService {

    /** Told whether a panel rendered. */
    public interface OnLoadCallback {
        void onSuccess();

        void onError(String code, String message);
    }
}
