package com.calverex.smart.homearmed.camera.bean;

/** Where a camera card's preview stands: none, starting, or showing. */
public enum HomeCameraPreviewStatus {
    IDLE,
    DOING,
    DONE
}
