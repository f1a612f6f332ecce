/*
 * Runs the pause request when the Observable built in pausePlayCloudVideo is subscribed on the
 * background scheduler. It logs the previous state, marks the model PREVIEW_PLAY while the SDK
 * call is pending, and passes itself to PausePlayCallBack.
 */
package com.calverex.smart.doorlock.aov.model;

import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import unnamed.CameraLogger;

class PausePlaySubscriber implements ObservableOnSubscribe<Object> {
    final CameraCloudModePlayVideoMessage message;
    /**
     * Not applied here: it is copied into isPaused only when pausing succeeds.
     */
    final boolean paused;

    PausePlaySubscriber(CameraCloudModePlayVideoMessage message, boolean z) {
        this.message = message;
        this.paused = z;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> observableEmitter) {
        CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "pausePlayCloudVideo, playState=" + message.playState + ",thread=" + Thread.currentThread().getName());
        message.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
        message.cloudVideo.pauseVideo(new PausePlayCallBack(this));
    }
}
