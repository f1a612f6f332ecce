package com.calverex.smart.camera.camerasdk.bean;

/** A decoded video frame's info (the camera SDK's): its size and codec, its time stamp in seconds and whether it is the first. */
public class ThingVideoFrameInfo {
    public long timeStamp;
    public boolean isFirstFrame;
    public int nWidth;
    public int nHeight;
    public int codecId;

    public boolean isFirstFrame() {
        return isFirstFrame;
    }
}
