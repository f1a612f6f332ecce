package com.calverex.smart.ipc.panel.api.playback.bean;

/**
 * The playback's state after a step: whether it succeeded, the state, and what goes with it (an error
 * code, a piece's end time, the played PlayBackBean, or whether the day's data is recent).
 */
public class VideoPlayStatus {
    public enum PlayStatus {
        NONE, CONNECTING, P2P_CONNECTED, LOADING_STREAM, RECORD_LOADING, RECORD_EMPTY, NO_SDCARD, SDCARD_ERROR,
        SDCARD_FORMAT, PREVIEW_PLAY, PLAY, PAUSE, FRAME_OVER, OVER, NO_PERMISSION
    }

    private final boolean success;
    private final PlayStatus status;
    private final Object object;

    public VideoPlayStatus(boolean success, PlayStatus status) {
        this(success, status, null);
    }

    public VideoPlayStatus(boolean success, PlayStatus status, Object object) {
        this.success = success;
        this.status = status;
        this.object = object;
    }

    public boolean isSuccess() {
        return success;
    }

    public PlayStatus getStatus() {
        return status;
    }

    public Object getObject() {
        return object;
    }
}
