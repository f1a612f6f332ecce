package com.calverex.smart.ipc.panel.api.storage;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.camera.utils.event.CameraNotifyEvent;

import unnamed.CameraDpCodes;

/**
 * The storage panel's model (unnamed.CameraStorageModel): whether the camera has an SD card and cloud storage, the
 * user's rights to watch and manage each, and from these whether each page's "more" entry shows. It owns the
 * camera's device managers (as their CameraNotifyEvent owner) only to ask what the camera supports; their device
 * events need nothing of it.
 */
public interface IStorageModel extends CameraNotifyEvent {
    void attach(LifecycleOwner lifecycleOwner);

    void detach();

    void onResume();

    void onPause();

    void onDestroy();

    boolean hasNoSdcard();

    void setHasNoSdcard(boolean noSdcard);

    boolean hasCloudWatchPermission();

    void setHasCloudWatchPermission(boolean permission);

    boolean hasCloudControlPermission();

    void setHasCloudControlPermission(boolean permission);

    boolean hasSdcardWatchPermission();

    void setHasSdcardWatchPermission(boolean permission);

    boolean hasSdcardControlPermission();

    void setHasSdcardControlPermission(boolean permission);

    boolean isShowMorOfCloud();

    void setShowMorOfCloud(boolean show);

    boolean isShowMorOfPlayback();

    void setShowMorOfPlayback(boolean show);

    boolean isShowMoreForCloud();

    boolean isShowMoreForPlayback();

    boolean isSupportCloudStorage(String devId);

    boolean isSupportSdcardStorage(String devId);

    boolean isSupportStationSDState(String stationDevId);

    @Override
    default void onEventMainThread(CameraDpCodes event) {
    }
}
