package com.calverex.smart.camera.uiview.timerrulerview;

/** The time ruler's scale: the seconds one major mark stands for. */
public enum ThingTimelineUnitMode {
    Mode_600(600);

    private final int seconds;

    ThingTimelineUnitMode(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }
}
