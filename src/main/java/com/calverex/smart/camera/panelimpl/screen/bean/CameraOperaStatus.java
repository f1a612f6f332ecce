package com.calverex.smart.camera.panelimpl.screen.bean;

/** An operation's state on the call page (talk, mute): whether its button may be used, its result and its error code. */
public class CameraOperaStatus {
    private boolean enable;
    private boolean result;
    private int errorCode;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
