package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Swipes on the video view, as pan-tilt directions; onCancel when the swipe ends. */
public interface OnRenderDirectionCallback {
    void onCancel();

    void onUp();

    void onDown();

    void onLeft();

    void onRight();
}
