/*
 * Waits for an asynchronous camera-config query. When the query succeeds, it posts a
 * PickupSupportRunnable to the UI thread so the fragment's mute icon follows the device's pickup
 * support.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage;

import android.app.Activity;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

class CameraConfigQueryCallback implements OperationDelegateCallBack {

    /**
     * The Fragment.
     */
    final CloudStorageFragment fragment;
    /**
     * The Core.
     */
    final IThingIPCCore core;

    /**
     * Instantiates a new Camera config query callback.
     *
     * @param fragment the fragment
     * @param core     the core
     */
    CameraConfigQueryCallback(CloudStorageFragment fragment, IThingIPCCore core) {
        this.fragment = fragment;
        this.core = core;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        // The fragment may have detached before the query returned. With no activity there is no
        // UI thread to post to, so the result is dropped.
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new PickupSupportRunnable(this));
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {

    }
}
