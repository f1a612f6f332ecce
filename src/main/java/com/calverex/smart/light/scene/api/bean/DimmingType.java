package com.calverex.smart.light.scene.api.bean;

/** The dimming panels a room offers. */
public enum DimmingType {
    WHITE, COLOUR, STEPPER
}
