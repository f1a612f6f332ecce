package com.calverex.smart.ipc.panel.api.cloud.bean;

/** The states of the cloud recording's playback (the cloud model's play state). */
public class CloudVideoPlayStatus {
    public enum PlayStatus {
        NONE, PREVIEW_LOAD_STREAM, PREVIEW_PLAY, PREVIEW_PLAY_ERROR, PLAYING, PLAY_PAUSE, PLAY_END, PLAY_ERROR
    }
}
