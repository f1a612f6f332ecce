/*
 * Runs on the UI thread after a config query succeeds: it re-reads the device's camera config
 * through the callback's core and applies its pickup support to both speaker visibility and pickup
 * enablement on the activity.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;

class PickupConfigRunnable implements Runnable {
    final CloudConfigCallback owner;

    PickupConfigRunnable(CloudConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ICameraConfigInfo cameraConfigInfo = owner.cameraCore.getCameraConfig(owner.activity.mDevId);
        owner.activity.viewVisibilityAssist.setSpeakerVisibility(cameraConfigInfo.isSupportPickup());
        owner.activity.viewVisibilityAssist.setPickupEnabled(cameraConfigInfo.isSupportPickup());
    }
}
