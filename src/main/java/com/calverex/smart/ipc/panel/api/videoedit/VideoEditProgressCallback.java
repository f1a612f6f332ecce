package com.calverex.smart.ipc.panel.api.videoedit;

/** An edit's progress, 0 to 1. */
public interface VideoEditProgressCallback {
    void onProgress(float progress);
}
