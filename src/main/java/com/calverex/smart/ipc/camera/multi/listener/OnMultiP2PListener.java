/*
 * Callbacks that follow a P2P video link: connection result, start, frame display changes and
 * stop.
 */
package com.calverex.smart.ipc.camera.multi.listener;

import unnamed.P2PState;

public interface OnMultiP2PListener {

    /**
     * 连接结果
     */
    void onP2PStateChanged(P2PState state, boolean result);

    /**
     * 连接成功，获取视频帧
     */
    void onP2PStarted();

    /**
     * 收到视频帧
     */
    void onP2PVideoChanged(boolean disPlayed);

    void onP2PStopped();

}
