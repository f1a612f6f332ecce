package com.calverex.smart.homearmed.camera.bean;

/**
 * One quick operation under a camera's picture (playback, enter_panel, record, talk ...), with the
 * state a running operation shows.
 */
public class CameraQuickOperaItem {
    private final String itemId;
    private final int talkModeValue;
    private boolean videoRecording;
    private boolean talking;

    public CameraQuickOperaItem(String itemId, int talkModeValue) {
        this.itemId = itemId;
        this.talkModeValue = talkModeValue;
    }

    public String getItemId() {
        return itemId;
    }

    /** The talk item's mode (TalkMode's value); other items: -1. */
    public int getTalkModeValue() {
        return talkModeValue;
    }

    public boolean isVideoRecording() {
        return videoRecording;
    }

    public void setVideoRecording(boolean videoRecording) {
        this.videoRecording = videoRecording;
    }

    public boolean isTalking() {
        return talking;
    }

    public void setTalking(boolean talking) {
        this.talking = talking;
    }
}
