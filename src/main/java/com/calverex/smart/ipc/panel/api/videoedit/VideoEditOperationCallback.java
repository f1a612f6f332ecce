package com.calverex.smart.ipc.panel.api.videoedit;

/** The end of a video editor step: its result, or its error code and message. */
public interface VideoEditOperationCallback {
    void onSuccess(Object data);

    void onFailure(String errorCode, String errorMsg, Object data);
}
