package com.calverex.smart.camera.base.log;

import unnamed.CameraLogger;

/** The camera modules' step log: a page or route, its step, a code and the action, as one line of the camera log. */
public final class ThingCameraL {

    private ThingCameraL() {
    }

    public static void i(String tag, String page, String step, String code, String action) {
        CameraLogger.i(tag, page + " " + step + " code=" + code + " action=" + action);
    }
}
