/*
 * Receives the subclass's URL lookup result and either starts the player on that URL or records
 * the end or the error on the model.
 */
package com.calverex.smart.doorlock.aov.model;

import android.text.TextUtils;

import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import unnamed.MessageFactory;
import unnamed.CameraLogger;

class PlayUrlCallBack implements CameraCloudModePlayVideoMessage.GetPlayVideoUrlCallBack {
    final PlayUrlSubscriber subscriber;

    PlayUrlCallBack(PlayUrlSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess2(String str, CameraCloudModePlayVideoMessage.PlayExtraInfo playExtraInfo) {
        CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "playCloudDataWithStartTime,getPLayVideoUrl, data=" + str + ",extraInfo=" + playExtraInfo);
        // A null or empty URL is treated as nothing left to play, giving PLAY_END and 2079 arg 0,
        // the same result as a last-clip finish.
        if (TextUtils.isEmpty(str)) {
            this.subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
            this.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2079, 0));
            return;
        }
        // Playback starts at the subscriber's startTime. PlayVideoCallBack gets the start result
        // and PlayFinishCallBack gets the finish result, keeping playExtraInfo to choose between
        // ending and asking for the next clip.
        this.subscriber.message.cloudVideo.playVideoV2(str, this.subscriber.startTime, new PlayVideoCallBack(this), new PlayFinishCallBack(this, playExtraInfo));
    }

    @Override
    public void onFailure(int i, String str) {
        CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "playCloudDataWithStartTime,getPLayVideoUrl, fail,errCode=" + i);
        // Lookup failure posts 2076 arg 1 with the error code, the same message PlayVideoCallBack
        // sends for a failed start. The text argument is neither logged nor forwarded.
        this.subscriber.message.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
        this.subscriber.message.mHandler.sendMessage(MessageFactory.getMessage(2076, 1, Integer.valueOf(i)));
    }
}
