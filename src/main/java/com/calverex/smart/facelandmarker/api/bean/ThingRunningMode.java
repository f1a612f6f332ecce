package com.calverex.smart.facelandmarker.api.bean;

/** How the face landmarker is fed: single images, video frames or a live stream. */
public enum ThingRunningMode {
    IMAGE, VIDEO, LIVE_STREAM
}
