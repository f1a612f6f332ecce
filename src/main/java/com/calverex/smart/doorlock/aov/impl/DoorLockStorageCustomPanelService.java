/*
 * Supplies the door-lock camera storage panel with per-device objects. Each override builds a new
 * instance for the given device id and keeps no state between calls, so separate calls never share
 * a listener or model. The cloud model also receives the caller's context and handler.
 */
package com.calverex.smart.doorlock.aov.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.doorlock.aov.model.DoorLockCameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.storage.AbsStorageCustomPanelMicroService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.CloudCustomListener;
import unnamed.AovCameraStorageListener;

@ThingService
public class DoorLockStorageCustomPanelService extends AbsStorageCustomPanelMicroService {

    @Override
    public ICameraStorageCustomListener getCloudCustomListener(String devId) {
        return new CloudCustomListener(devId);
    }

    @Override
    public ICameraCloudModel getCloudModel(@NonNull Context context, String devId, @NonNull SafeHandler safeHandler) {
        return new DoorLockCameraCloudModel(context, devId, safeHandler);
    }

    @Override
    public ICameraStorageCustomListener getPlaybackCustomListener(String devId) {
        // Playback uses a different listener class from the cloud path, though both are built from
        // the device id alone.
        return new AovCameraStorageListener(devId);
    }
}
