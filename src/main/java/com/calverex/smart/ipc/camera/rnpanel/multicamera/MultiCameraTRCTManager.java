package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import com.facebook.react.bridge.ReactApplicationContext;
import com.calverex.smart.ipc.camera.rnpanel.api.IMultiCameraManager;

/** The RN panel's multi-camera module of a panel's context (TRCTFactory makes it). */
public class MultiCameraTRCTManager implements IMultiCameraManager {
    private final ReactApplicationContext reactContext;

    public MultiCameraTRCTManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }
}
