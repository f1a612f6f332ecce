package com.calverex.smart.camera.uiview.timerrulerview;

/** The time ruler's scale. */
public enum ThingTimelineUnitMode {
    Mode_3600, Mode_600, Mode_300, Mode_60
}
