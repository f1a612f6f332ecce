package com.calverex.smart.camera.utils.event;

import unnamed.CameraDpCodes;

/**
 * Listener with one callback for CameraDpCodes notifications.
 */
public interface CameraNotifyEvent {
    void onEventMainThread(CameraDpCodes paramCameraDpEvent);
}
