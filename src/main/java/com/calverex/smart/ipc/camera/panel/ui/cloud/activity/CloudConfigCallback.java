/*
 * Receives the result of the camera-config query that CameraCloudActivity.initView starts when no
 * raw config is cached. On success it posts a PickupConfigRunnable to the UI thread; on failure it
 * does nothing, so the pickup and speaker controls keep their current state.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

class CloudConfigCallback implements OperationDelegateCallBack {
    final CameraCloudActivity activity;
    final IThingIPCCore cameraCore;

    CloudConfigCallback(CameraCloudActivity activity, IThingIPCCore cameraCore) {
        this.activity = activity;
        this.cameraCore = cameraCore;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        activity.runOnUiThread(new PickupConfigRunnable(this));
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
    }
}
