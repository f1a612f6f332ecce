package com.calverex.smart.camera.camerasdk.bean;

/** A decoded audio frame's info (the camera SDK's), as a player hands it to its session listener with the frame. */
public class ThingAudioFrameInfo {
    public int sampleRate;
    public int bitWidth;
    public int channels;
    public long timeStamp;
    public long progress;
    public long duration;
}
