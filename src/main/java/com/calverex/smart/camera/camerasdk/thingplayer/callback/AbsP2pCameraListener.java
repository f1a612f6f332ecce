package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

import java.nio.ByteBuffer;

/** A listener of a camera's P2P session (the camera SDK's): each decoded video frame, with its info. */
public abstract class AbsP2pCameraListener {
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                      ThingVideoFrameInfo videoFrameInfo, Object camera) {
    }

    /** A decoded frame with its info spelled out (size, frame rate, key frame 1, time stamp, played position and length). */
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                      int fps, int keyFrame, long timestamp, long progress, long duration, Object camera) {
    }

    /** The session's state changed (the SDK's session status: 0 connected, a negative code when lost). */
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }
}
