package com.calverex.smart.camera.ipccamerasdk.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the camera SDK's video surface (its player draws decoded frames on it). The stand-in camera
 * view draws into its own picture view instead (ThingCameraView), so nothing here makes one; the panels that
 * find one raise it over the media and show or hide it.
 */
public class Monitor extends SurfaceView {
    public Monitor(Context context) {
        super(context);
    }

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
