package com.calverex.smart.ipc.camera.rnpanel.cameramanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;

/** The RN panel's camera manager module of a panel's context (TRCTFactory makes it). */
public class TRCTCameraManager implements ICameraManager {
    private final ReactApplicationContext reactContext;

    public TRCTCameraManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }
}
