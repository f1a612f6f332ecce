package com.calverex.smart.ipc.panel.api.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;

/**
 * A product's customization of the camera storage panel, as the app registers it (ServiceManager
 * finds it by this name): the cloud tab's listener and model, and the playback tab's listener.
 */
public abstract class AbsStorageCustomPanelMicroService {

    public abstract ICameraStorageCustomListener getCloudCustomListener(String devId);

    public abstract ICameraCloudModel getCloudModel(@NonNull Context context, String devId, @NonNull SafeHandler safeHandler);

    public abstract ICameraStorageCustomListener getPlaybackCustomListener(String devId);
}
