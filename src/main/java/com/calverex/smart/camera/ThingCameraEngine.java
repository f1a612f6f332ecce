package com.calverex.smart.camera;

/**
 * The camera engine's state, as the panels' debug line shows it. The live picture here is drawn by
 * the SDK stand-in's player in software (no hardware decoder), so the decoding is soft.
 */
public final class ThingCameraEngine {
    private static final ThingCameraEngine INSTANCE = new ThingCameraEngine();

    private ThingCameraEngine() {
    }

    public static ThingCameraEngine getInstance() {
        return INSTANCE;
    }

    public boolean getCurVideoSoftDecodeStatus() {
        return true;
    }
}
