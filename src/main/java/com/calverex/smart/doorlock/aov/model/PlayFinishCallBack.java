/*
 * Handles the finish result of playVideoV2 for one clip, using the PlayExtraInfo returned with
 * that clip's URL. It reaches the model through PlayUrlCallBack and its subscriber.
 */
package com.calverex.smart.doorlock.aov.model;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import unnamed.MessageFactory;
import unnamed.CameraLogger;

class PlayFinishCallBack implements OperationCallBack {
    final PlayUrlCallBack callBack;
    final CameraCloudModePlayVideoMessage.PlayExtraInfo extraInfo;

    PlayFinishCallBack(PlayUrlCallBack playUrlCallBack, CameraCloudModePlayVideoMessage.PlayExtraInfo playExtraInfo) {
        this.callBack = playUrlCallBack;
        this.extraInfo = playExtraInfo;
    }

    @Override
    public void onSuccess(int i, int i1, String s, Object o) {
        // For the last clip, playback is over, so the state goes to PLAY_END and 2079 arg 0 is
        // posted. Otherwise the state is left as it is and 2112 carries nextStartTime so the
        // handler side can ask for the next clip.
        if (this.extraInfo.isLastData) {
            CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "playCloudDataWithStartTime,finish, has really play end, extraInfo=" + this.extraInfo);
            this.callBack.subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
            this.callBack.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2079, 0));
            return;
        }
        CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "playCloudDataWithStartTime,finish,play next video,extraInfo=" + this.extraInfo);
        this.callBack.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2112, 0, this.extraInfo.nextStartTime));
    }

    @Override
    public void onFailure(int i, int i1, int i2, Object o) {
        // A failed finish still ends playback, with PLAY_END and 2079 arg 1 carrying the SDK error
        // code, the same message code used for a normal end.
        this.callBack.subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
        this.callBack.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2079, 1, Integer.valueOf(i2)));
    }
}
