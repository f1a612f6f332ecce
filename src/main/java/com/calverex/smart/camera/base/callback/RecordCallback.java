package com.calverex.smart.camera.base.callback;

/** The answer to "stop the recording first?": stop (then go on with the action) or keep recording. */
public interface RecordCallback {
    void onContinue();

    void onStop();
}
