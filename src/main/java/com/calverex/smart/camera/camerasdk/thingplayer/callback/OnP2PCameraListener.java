package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

import java.nio.ByteBuffer;

/**
 * A listener a camera player (the cloud player's registorOnP2PCameraListener) tells of its session: each decoded
 * video frame (with its values or its info), each audio buffer, the speaker's echo and the session's state.
 */
public interface OnP2PCameraListener {
    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
            int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo,
            Object camera);

    void onReceiveAudioBufferData(int sampleRate, int bitWidth, int channels, long timestamp, long progress, long duration);

    void onReceiveSpeakerEchoData(ByteBuffer buffer, int sampleRate);

    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);
}
