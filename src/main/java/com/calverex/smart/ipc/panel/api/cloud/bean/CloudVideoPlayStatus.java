package com.calverex.smart.ipc.panel.api.cloud.bean;

/** A state of the cloud recording's playback, told to the cloud page, with its message when it has one. */
public class CloudVideoPlayStatus {
    public enum PlayStatus {
        NONE, LOADING_STREAM, LOAD_STREAM_FAIL, PREVIEW_LOAD_STREAM, PREVIEW_PLAY, PREVIEW_PLAY_ERROR, PLAYING,
        PLAY_PAUSE, PLAY_RESUME, PLAY_END, PLAY_ERROR, PLAY_NO_PERMISSION, PLAY_TIME_OVERFLOW, RECORD_EMPTY,
        EVENT_EMPTY, STOP_PLAY_SUCCESS, STOP_PLAY_ERROR
    }

    private final PlayStatus status;
    private final String statusStr;

    public CloudVideoPlayStatus(PlayStatus status, String statusStr) {
        this.status = status;
        this.statusStr = statusStr;
    }

    public PlayStatus getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
