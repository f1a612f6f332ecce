package com.calverex.smart.light.scene.api.bean;

/** The light scenes' system configuration (their background colours); no caller reads a member yet. */
public class LightBackgroundColorInfo {
}
