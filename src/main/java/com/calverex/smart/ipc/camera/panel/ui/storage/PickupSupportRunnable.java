/*
 * Runs on the UI thread after the config query succeeds. It reads the config from the core again
 * and shows and enables the mute icon only when the device supports pickup.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage;

import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;

class PickupSupportRunnable implements Runnable {

    /**
     * The Owner.
     */
    final CameraConfigQueryCallback owner;

    /**
     * Instantiates a new Pickup support runnable.
     *
     * @param owner the owner
     */
    PickupSupportRunnable(CameraConfigQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ICameraConfigInfo info = owner.core.getCameraConfig(owner.fragment.devId);
        // Skipped while the fragment's view helper has not been built.
        if (owner.fragment.viewVisibilityAssist != null) {
            owner.fragment.viewVisibilityAssist.setShowMuteIcon(info.isSupportPickup());
            owner.fragment.viewVisibilityAssist.setMuteIconEnabled(info.isSupportPickup());
        }
    }
}
