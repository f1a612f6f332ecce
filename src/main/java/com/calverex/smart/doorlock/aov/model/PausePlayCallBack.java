/*
 * Receives the result of the pauseVideo call made by PausePlaySubscriber. Success copies the
 * requested flag into the model's isPaused, sets PLAY_PAUSE and posts 2077 arg 0 with the SDK's
 * string. Failure only sets PLAY_ERROR and posts nothing.
 */
package com.calverex.smart.doorlock.aov.model;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import unnamed.MessageFactory;

class PausePlayCallBack implements OperationCallBack {
    final PausePlaySubscriber subscriber;

    PausePlayCallBack(PausePlaySubscriber pausePlaySubscriber) {
        this.subscriber = pausePlaySubscriber;
    }

    @Override
    public void onSuccess(int i, int i1, String s, Object o) {
        subscriber.message.isPaused = this.subscriber.paused;
        subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE;
        subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2077, 0, s));
    }

    @Override
    public void onFailure(int i, int i1, int i2, Object o) {
        subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
    }
}
