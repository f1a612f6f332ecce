package com.calverex.smart.camera.utils.event;

import unnamed.CameraDpEvent;

/**
 * Listener with one callback for CameraDpEvent notifications.
 */
public interface CameraNotifyEvent {
    void onEventMainThread(CameraDpEvent paramCameraDpEvent);
}
