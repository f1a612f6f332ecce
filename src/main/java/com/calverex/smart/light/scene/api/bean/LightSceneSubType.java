package com.calverex.smart.light.scene.api.bean;

/** What a room's dimming scene sets: a colour, a white (temperature, brightness) value, or a step up or down. */
public enum LightSceneSubType {
    COLOUR_VALUE, TEMP_VALUE, BRIGHT_VALUE,
    HUE_STEP_ADD, HUE_STEP_REDUCE, TEMP_STEP_ADD, TEMP_STEP_REDUCE,
    BRIGHT_STEP_ADD, BRIGHT_STEP_REDUCE, SATURATION_STEP_ADD, SATURATION_STEP_REDUCE
}
