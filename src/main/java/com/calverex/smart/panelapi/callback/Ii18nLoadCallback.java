package com.calverex.smart.panelapi.callback;

/** Told whether a panel's translations are ready. */
public interface Ii18nLoadCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
