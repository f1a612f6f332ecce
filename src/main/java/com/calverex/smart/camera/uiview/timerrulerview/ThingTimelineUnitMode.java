package com.calverex.smart.camera.uiview.timerrulerview;

/** The time ruler's scale. */
public enum ThingTimelineUnitMode {
    Mode_600
}
