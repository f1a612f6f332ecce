package com.calverex.smart.camera.camerasdk.bean;

/** A decoded video frame's info (the camera SDK's): its size and codec, its time stamp in seconds and whether it is the first. */
public class ThingVideoFrameInfo {
    public long timeStamp;
    public boolean isFirstFrame;
    public int nWidth;
    public int nHeight;
    public int codecId;
    public int frameRate;
    public int isKeyFrame;
    public long progress;
    public long duration;

    public boolean isFirstFrame() {
        return isFirstFrame;
    }

    public int getWidth() {
        return nWidth;
    }

    public int getHeight() {
        return nHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /** 1 for a key frame. */
    public int getIsKeyFrame() {
        return isKeyFrame;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** A played file's position and length (playback), 0 for live video. */
    public long getProgress() {
        return progress;
    }

    public long getDuration() {
        return duration;
    }
}
