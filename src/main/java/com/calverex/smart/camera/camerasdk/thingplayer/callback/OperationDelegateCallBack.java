package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** The result of one camera operation (connect, preview, record, talk ...) on a session. */
public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
