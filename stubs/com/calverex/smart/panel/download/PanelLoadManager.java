// Stand-in for the RN panel host's resource download: the stand-in panel needs no bundle, so a load with UI info succeeds at once.
package com.calverex.smart.panel.download;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.reactnative.event.NativeException;
import com.calverex.smart.sdk.bean.UiInfo;

/**
 * Loads a panel's resources for the panel host. The host here is the stand-in panel page, whose
 * panel is drawn from the device's data points: nothing is downloaded, so a load with panel info
 * is complete at once (start, 100 %, success with the load's bundle and the info); without panel
 * info it fails with code 10006. Results come on the main thread.
 */
public class PanelLoadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnLoadCallback callback;

    public interface OnLoadCallback {
        void onLoadStart();

        void onProgress(int progress);

        void onSuccess(Bundle bundle);

        void onError(NativeException exception);
    }

    public PanelLoadManager(Activity activity, OnLoadCallback callback) {
        this.callback = callback;
    }

    public void load(Bundle bundle, UiInfo uiInfo) {
        handler.post(() -> {
            if (uiInfo == null) {
                callback.onError(new NativeException("uiInfo is null", "10006"));
                return;
            }
            callback.onLoadStart();
            callback.onProgress(100);
            Bundle result = bundle != null ? new Bundle(bundle) : new Bundle();
            result.putSerializable("extra_panel_uiinfo", uiInfo);
            callback.onSuccess(result);
        });
    }

    /** The panel closed: a pending load tells no one. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
