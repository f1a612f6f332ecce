package com.calverex.smart.panelapi.callback;

import android.os.Bundle;

/** Told how a panel's load goes. */
public interface IOnPanelLoadCallback {
    void onProgress(int progress);

    void onSuccess(Bundle bundle);

    void onFailure(String code, String message);
}
