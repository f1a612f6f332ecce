package com.calverex.smart.ipc.panel.api.playback.bean;

/** Why the camera can't be played back: busy (another session plays), offline or asleep. */
public enum CameraDevOnlineStatus {
    ONLINE, BUS, OFFLINE, SLEEP
}
