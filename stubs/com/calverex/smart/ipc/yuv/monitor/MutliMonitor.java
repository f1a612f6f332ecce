// Stand-in for the camera SDK's multi-camera monitor view (the surface its player renders decoded frames on in a
// grid of cameras). The stand-in player (StandInCameraPlayer) draws its picture into an ImageView, so this one is.
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.widget.ImageView;

public class MutliMonitor extends ImageView {
    public MutliMonitor(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The SDK's view takes up rendering again; an ImageView keeps its last picture, so nothing is left to do. */
    public void onResume() {
    }
}
