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
    /** The menu's label, icon address and style ("1": a cloud storage item, badged when the camera has none). */
    private String menuName;
    private String menuIcon;
    private String menuStyle;
    /** How the item acts: 0 switches a data point (dpValue its state), 3 acts on the camera itself (photo, speaker, recording). */
    private int routeType;
    private boolean dpValue;
    /** The data point a routeType 0 item switches. */
    private String dpCode;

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

    public String getMenuName() {
        return menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getMenuStyle() {
        return menuStyle;
    }

    public int getRouteType() {
        return routeType;
    }

    public boolean getDpValue() {
        return dpValue;
    }

    public void setDpValue(boolean dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpCode() {
        return dpCode;
    }
}
