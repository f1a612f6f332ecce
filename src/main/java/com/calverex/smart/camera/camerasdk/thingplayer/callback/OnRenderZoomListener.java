package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Told when the video's zoom changes: the previous and the new scale. */
public interface OnRenderZoomListener {
    void onZoomFree(float oldScale, float newScale);
}
