/*
 * Reports whether playVideoV2 managed to start, reaching the model through PlayUrlCallBack and its
 * PlayUrlSubscriber.
 */
package com.calverex.smart.doorlock.aov.model;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import unnamed.MessageFactory;

/**
 * Start result of playVideoV2. 2076 arg 0 carries the selected time piece; arg 1 carries the SDK error code.
 */
class PlayVideoCallBack implements OperationCallBack {
    final PlayUrlCallBack callBack;

    PlayVideoCallBack(PlayUrlCallBack playUrlCallBack) {
        this.callBack = playUrlCallBack;
    }

    @Override
    public void onSuccess(int i, int i1, String s, Object o) {
        this.callBack.subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
        // selectedTimePiece is read from the model at the moment the start succeeds, not when the
        // URL was requested.
        this.callBack.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2076, 0, this.callBack.subscriber.message.selectedTimePiece));
    }

    @Override
    public void onFailure(int i, int i1, int i2, Object o) {
        // A failed start leaves PLAY_ERROR, unlike a failed finish in PlayFinishCallBack, which
        // sets PLAY_END.
        this.callBack.subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
        this.callBack.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2076, 1, Integer.valueOf(i2)));
    }
}
