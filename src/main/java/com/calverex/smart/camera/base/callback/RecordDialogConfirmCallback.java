package com.calverex.smart.camera.base.callback;

/** The action a camera page runs once the user agreed to stop a running recording (or none was running). */
public interface RecordDialogConfirmCallback {
    void onConfirm();
}
