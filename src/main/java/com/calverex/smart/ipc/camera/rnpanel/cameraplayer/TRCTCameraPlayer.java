package com.calverex.smart.ipc.camera.rnpanel.cameraplayer;

import com.facebook.react.bridge.ReactContext;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraPlayer;

/** The RN panel's player module of a panel's context, over a ThingCameraView (TRCTFactory makes it). */
public class TRCTCameraPlayer implements ICameraPlayer<ThingCameraView> {
    private final ReactContext reactContext;

    public TRCTCameraPlayer(ReactContext reactContext) {
        this.reactContext = reactContext;
    }
}
