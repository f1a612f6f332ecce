/*
 * Holds the model and one clip's time range. On subscription it marks the model PREVIEW_PLAY, then
 * asks the subclass's getPlayVideoUrl for a URL with a PlayUrlCallBack that later reads startTime
 * back.
 */
package com.calverex.smart.doorlock.aov.model;

import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PlayUrlSubscriber implements ObservableOnSubscribe<Object> {
    final CameraCloudModePlayVideoMessage message;
    final int startTime;
    /**
     * Only passed to getPlayVideoUrl, since the player start uses startTime alone.
     */
    final int endTime;

    PlayUrlSubscriber(CameraCloudModePlayVideoMessage message, int startTime, int endTime) {
        this.message = message;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> observableEmitter) {
        message.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
        message.getPlayVideoUrl(startTime, endTime, new PlayUrlCallBack(this));
    }
}
