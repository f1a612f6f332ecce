package com.calverex.smart.camera.panelimpl.screen.bean;

/**
 * The phone's video to the device on the call page: whether its button may be used, whether the video
 * channel is connected, whether the phone's camera is open (result) and whether its first frame came.
 */
public class VideoTalkStatus {
    private boolean enable;
    private boolean connect;
    private boolean result;
    private boolean firstFrame;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(boolean firstFrame) {
        this.firstFrame = firstFrame;
    }
}
