package com.calverex.smart.camera.base.callback;

/** The answer to "stop the recording first?": stop (then go on with the action) or keep recording. */
public abstract class RecordCallback {
    public void onContinue() {
    }

    public void onStop() {
    }
}
