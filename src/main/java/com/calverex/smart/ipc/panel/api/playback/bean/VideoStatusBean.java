/*
 * Immutable play status plus two flags, handed to the page through
 * IPlayBackPresenter.VideoClickCallback.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

/** The playback's state when the video is tapped (with whether a recording runs and quick play is offered). */
public class VideoStatusBean {
    private final VideoPlayStatus.PlayStatus status;
    private final boolean recording;
    private final boolean supportQuickPlay;

    /**
     * Leaves both flags false, e.g. new VideoStatusBean(PAUSE) reports no recording and no quick
     * play.
     */
    public VideoStatusBean(VideoPlayStatus.PlayStatus status) {
        this(false, false, status);
    }

    public VideoStatusBean(boolean recording, boolean supportQuickPlay, VideoPlayStatus.PlayStatus status) {
        this.recording = recording;
        this.supportQuickPlay = supportQuickPlay;
        this.status = status;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isSupportQuickPlay() {
        return supportQuickPlay;
    }

    public VideoPlayStatus.PlayStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Prints only the status, so beans that differ only in their flags print the same.
        return "VideoStatusBean(" + status + ")";
    }
}
