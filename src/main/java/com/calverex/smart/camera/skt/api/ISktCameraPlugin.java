package com.calverex.smart.camera.skt.api;

/** The SKT camera component (SktCameraPluginImpl): a camera handle for each device. */
public interface ISktCameraPlugin {
    ISktCamera createCameraSkt(String devId);
}
