package com.calverex.smart.camera.panelimpl.screen.bean;

/** The device's picture on the call page: its link, its stream and its preview. */
public enum VideoPlayerStatus {
    P2P_CONNECTING, P2P_CONNECTED, CONNECT_ERROR, DEVICE_BUSY, STREAM_LOADING, STREAM_ERROR,
    PREVIEW_START, PREVIEW_STOP, PREVIEW_CLOSE
}
