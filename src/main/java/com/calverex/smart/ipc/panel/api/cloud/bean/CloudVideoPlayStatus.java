package com.calverex.smart.ipc.panel.api.cloud.bean;

/**
 * The states of the cloud recording's playback (the cloud model's play state), and one state change as the cloud
 * presenter tells it to its page, with the message the page shows for it (none: the page's own).
 */
public class CloudVideoPlayStatus {
    public enum PlayStatus {
        NONE, PREVIEW_LOAD_STREAM, PREVIEW_PLAY, PREVIEW_PLAY_ERROR, PLAYING, PLAY_PAUSE, PLAY_END, PLAY_ERROR,
        LOADING_STREAM, LOAD_STREAM_FAIL, STOP_PLAY_ERROR, STOP_PLAY_SUCCESS, RECORD_EMPTY, PLAY_RESUME,
        PLAY_TIME_OVERFLOW, EVENT_EMPTY, PLAY_NO_PERMISSION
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
