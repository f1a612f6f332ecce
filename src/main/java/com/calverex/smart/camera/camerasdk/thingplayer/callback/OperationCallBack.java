package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** The result of one camera player operation on a session, with the camera object it ran on. */
public interface OperationCallBack {
    void onSuccess(int sessionId, int requestId, String data, Object camera);

    void onFailure(int sessionId, int requestId, int errCode, Object camera);
}
