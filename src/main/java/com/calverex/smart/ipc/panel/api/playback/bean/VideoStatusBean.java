package com.calverex.smart.ipc.panel.api.playback.bean;

/** The playback's state when the video is tapped. */
public class VideoStatusBean {
    private final VideoPlayStatus.PlayStatus status;

    public VideoStatusBean(VideoPlayStatus.PlayStatus status) {
        this.status = status;
    }

    public VideoPlayStatus.PlayStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "VideoStatusBean(" + status + ")";
    }
}
