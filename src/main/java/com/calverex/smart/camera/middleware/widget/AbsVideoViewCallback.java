package com.calverex.smart.camera.middleware.widget;

/** The video view's events; a page overrides those it takes. */
public abstract class AbsVideoViewCallback {
    /** A tap on the video. */
    public void videoViewClick() {
    }

    /** The picture's view was made: the player draws into it. */
    public void onCreated(Object view) {
    }

    /** A move asked on the video, as a PTZ data point value. */
    public void startCameraMove(int direction) {
    }

    /** The finger left the video. */
    public void onActionUP() {
    }
}
