package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** A camera operation's progress (e.g. a download's percentage). */
public interface ProgressCallBack {
    void onProgress(int sessionId, int requestId, int progress, Object msg);
}
