/*
 * Plays cloud-stored video clips for one device through the camera SDK's video-message player. It
 * reports each result to the UI as a numbered message on mHandler, and shares playState,
 * isRecording, playSpeed and muteValue with the base class and the helper callbacks in this
 * package. Playback runs as a chain: playCloudDataWithStartTime works out an end time,
 * PlayUrlSubscriber asks the subclass's getPlayVideoUrl for a URL on a background scheduler,
 * PlayUrlCallBack starts the player, and PlayVideoCallBack and PlayFinishCallBack report the start
 * and the finish. Stop, resume and pause also run on that scheduler, and each sets PREVIEW_PLAY
 * until the SDK answers. The player is created in the constructor, initCloudCamera runs once until
 * onDestroy, and onResume and onPause add and remove the listener. Methods that use the player
 * skip their player calls when it could not be created.
 */
package com.calverex.smart.doorlock.aov.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import unnamed.CapacityFormatter;
import unnamed.AppContext;
import unnamed.CameraLogger;
import unnamed.MediaFileInserter;
import unnamed.MessageFactory;
import unnamed.BackgroundSchedulerProvider;
import unnamed.TimeUtils;

public abstract class CameraCloudModePlayVideoMessage extends CameraCloudModeBase implements ICameraCloudModel {
    /**
     * Null when the SDK could not create a player, so every method that touches it checks for null
     * first. It is protected so the helper callbacks in this package can call it through the
     * model.
     */
    protected IThingCloudVideo cloudVideo;
    /**
     * Guards initCloudCamera so createCloudDevice is requested once per lifetime, and onDestroy
     * resets it.
     */
    private boolean cloudInitialized;
    /**
     * Last mute value the player accepted, starting at 1. setPauseMute leaves it untouched so
     * setResumeMute can restore it, and getMuteValue refreshes it from the player.
     */
    private int muteValue = 1;

    public CameraCloudModePlayVideoMessage(Context context, String str, SafeHandler safeHandler) {
        super(context, str, safeHandler);
        this.cloudVideo = ThingIPCSdk.getMessage().createVideoMessagePlayer();
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            // Slice play start events with a non-empty string are forwarded to the handler as
            // message 2222 with that string. Empty strings and failures are dropped.
            iThingCloudVideo.registerSlicePlayStartListener(new OperationDelegateCallBack() {

                public void onSuccess(int i, int i2, String str) {
                    if (!TextUtils.isEmpty(str)) {
                        CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2222, 0, str));
                    }
                }

                public void onFailure(int i, int i2, int i3) {
                }
            });
        }
    }

    @Override
    public void initCloudCamera() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        // Needs deviceBean from the base class. Without it the call is skipped and the flag stays
        // false, so a later call can still initialize.
        if (iThingCloudVideo != null && this.deviceBean != null && !this.cloudInitialized) {
            // The cloud device is created under the app cache directory for this device id, and
            // the callback only logs the outcome.
            iThingCloudVideo.createCloudDevice(AppContext.getContext().getCacheDir().getPath(), this.deviceBean.getDevId(), new OperationDelegateCallBack() {

                public void onSuccess(int i, int i2, String str) {
                    CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "initCloudCamera,onSuccess,data=" + str);
                }

                public void onFailure(int i, int i2, int i3) {
                    CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "initCloudCamera,onFailure,errCode=" + i3);
                }
            });
            // Set right after the request rather than in onSuccess, so a failed createCloudDevice
            // is not requested again until onDestroy clears the flag.
            this.cloudInitialized = true;
        }
    }

    @Override
    public void generateMonitor(Object obj) {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        // Objects of any other type are ignored without error.
        if (iThingCloudVideo != null && (obj instanceof IRegistorIOTCListener)) {
            iThingCloudVideo.generateCloudCameraView((IRegistorIOTCListener) obj);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            // The player is torn down before its slice listener is removed. The flag reset below
            // lets initCloudCamera run again if it is called after onDestroy.
            iThingCloudVideo.deinitCloudVideo();
            this.cloudVideo.unRegisterSlicePlayStartListener();
        }
        this.cloudInitialized = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            // Paired with onResume, so the model is registered as the player's P2P camera listener
            // only while resumed.
            iThingCloudVideo.removeOnDelegateP2PCameraListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            iThingCloudVideo.registorOnP2PCameraListener(this);
        }
    }

    /**
     * Unlike snapshot, the result goes only to the caller's callback and nothing is posted to the
     * handler. The image is saved under the device's snapshot path with rotation 0.
     */
    @Override
    public void snapshotSilence(OperationDelegateCallBack operationDelegateCallBack) {
        if (this.cloudVideo != null) {
            CameraLogger.verbose("[CLOUD]CameraCloudModelForDoorLock", "snapshotSilence enter");
            String dictionary = CapacityFormatter.getSnapshotPath(getDevId());
            IPCSnapshotConfig iPCSnapshotConfig = new IPCSnapshotConfig();
            iPCSnapshotConfig.setDictionary(dictionary);
            iPCSnapshotConfig.setRotateMode(ThingCameraConstants.Rotation.Rotation_0.value());
            this.cloudVideo.snapshotWithConfig(iPCSnapshotConfig, operationDelegateCallBack);
        }
    }

    /**
     * Results are posted as 2017: arg 0 with the SDK's string on success, or arg 1 with no object
     * on failure.
     */
    @Override
    public void snapshot() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            iThingCloudVideo.snapshot(CapacityFormatter.getSnapshotPath(getDevId()), new OperationDelegateCallBack() {

                public void onSuccess(int i, int i2, String str) {
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2017, 0, str));
                }

                public void onFailure(int i, int i2, int i3) {
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2017, 1));
                }
            });
        }
    }

    /**
     * Reapplies the remembered muteValue with no callback, so neither muteValue nor the handler
     * hears about the outcome.
     */
    @Override
    public void setResumeMute() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            iThingCloudVideo.setCloudVideoMute(this.muteValue, null);
        }
    }

    /**
     * Forces value 1 on the player but leaves muteValue as it was, which is what setResumeMute
     * later reapplies.
     */
    @Override
    public void setPauseMute() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            iThingCloudVideo.setCloudVideoMute(1, null);
        }
    }

    /**
     * The file is named by the current time in milliseconds under the device's record path.
     * isRecording becomes true only when the SDK confirms, with 2019 posted on success and 2018 on
     * failure.
     */
    @Override
    public void startCloudRecordLocalMP4() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            iThingCloudVideo.startRecordLocalMp4(CapacityFormatter.getRecordPath(getDevId()), String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {

                public void onSuccess(int i, int i2, String str) {
                    CameraCloudModePlayVideoMessage.this.isRecording = true;
                    CameraCloudModePlayVideoMessage.this.mHandler.sendEmptyMessage(2019);
                }

                public void onFailure(int i, int i2, int i3) {
                    CameraCloudModePlayVideoMessage.this.isRecording = false;
                    CameraCloudModePlayVideoMessage.this.mHandler.sendEmptyMessage(2018);
                }
            });
        }
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            iThingCloudVideo.stopRecordLocalMp4(new OperationDelegateCallBack() {

                public void onSuccess(int i, int i2, String str) {
                    // The handler receives the path returned by insert, not the raw SDK path.
                    String path = new MediaFileInserter(AppContext.getContext()).insert(str, "video/mp4");
                    // isRecording is cleared on both outcomes, so the flag never stays true once a
                    // stop attempt answers. Success posts 2020 arg 0 with the inserted path, and
                    // failure posts 2020 arg 1.
                    CameraCloudModePlayVideoMessage.this.isRecording = false;
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2020, 0, path));
                }

                public void onFailure(int i, int i2, int i3) {
                    CameraCloudModePlayVideoMessage.this.isRecording = false;
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2020, 1));
                }
            });
        }
    }

    @Override
    public void startCloudDataDownload(long j, long j2) {
    }

    @Override
    public void stopCloudDataDownload() {
    }

    @Override
    public void stopPlayCloudVideo() {
        if (this.cloudVideo != null) {
            // Runs and observes on BackgroundSchedulerProvider's scheduler. playState stays PREVIEW_PLAY
            // until stopVideo answers.
            Observable.create(new ObservableOnSubscribe<Object>() {

                @Override // io.reactivex.ObservableOnSubscribe
                public void subscribe(ObservableEmitter<Object> observableEmitter) {
                    CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "stopPlayCloudVideo, playState=" + CameraCloudModePlayVideoMessage.this.playState + ",thread=" + Thread.currentThread().getName());
                    CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                    CameraCloudModePlayVideoMessage.this.cloudVideo.stopVideo(new OperationCallBack() {

                        public void onSuccess(int i, int i2, String str, Object obj) {
                            // Both outcomes end at PLAY_END, so only arg 0 or 1 of message 2079
                            // tells the handler which one happened.
                            CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                            CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2079, 0));
                        }

                        public void onFailure(int i, int i2, int i3, Object obj) {
                            CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                            CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2079, 1));
                        }
                    });
                }
            }).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
        }
    }

    /**
     * Runs the same stop sequence as stopPlayCloudVideo but posts no handler message, so callers
     * learn the outcome only from playState.
     */
    @Override
    public void stopPlayCloudVideoWithoutCall() {
        if (this.cloudVideo != null) {
            Observable.create(new ObservableOnSubscribe<Object>() {

                @Override // io.reactivex.ObservableOnSubscribe
                public void subscribe(ObservableEmitter<Object> observableEmitter) {
                    CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                    CameraCloudModePlayVideoMessage.this.cloudVideo.stopVideo(new OperationCallBack() {

                        public void onSuccess(int i, int i2, String str, Object obj) {
                            CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        }

                        public void onFailure(int i, int i2, int i3, Object obj) {
                            CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        }
                    });
                }
            }).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
        }
    }

    /**
     * Runs on the background scheduler like stop. Success sets PLAYING and posts 2078 arg 0, while
     * failure sets PLAY_ERROR and posts nothing.
     */
    @Override
    public void resumePlayCloudVideo() {
        if (this.cloudVideo != null) {
            Observable.create(new ObservableOnSubscribe<Object>() {

                @Override // io.reactivex.ObservableOnSubscribe
                public void subscribe(ObservableEmitter<Object> observableEmitter) {
                    CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "resumePlayCloudVideo, playState=" + CameraCloudModePlayVideoMessage.this.playState + ",thread=" + Thread.currentThread().getName());
                    CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                    CameraCloudModePlayVideoMessage.this.cloudVideo.resumeVideo(new OperationCallBack() {

                        public void onSuccess(int i, int i2, String str, Object obj) {
                            CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                            CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2078, 0));
                        }

                        public void onFailure(int i, int i2, int i3, Object obj) {
                            CameraCloudModePlayVideoMessage.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                        }
                    });
                }
            }).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
        }
    }

    @Override
    public void pausePlayCloudVideo(boolean z) {
        if (this.cloudVideo != null) {
            // The flag z travels in PausePlaySubscriber and reaches isPaused only if pauseVideo
            // succeeds, through PausePlayCallBack.
            Observable.create(new PausePlaySubscriber(this, z)).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
        }
    }

    @Override
    public void playCloudDataWithStartTime(int startTime, int endTime, boolean flag) {
        // The endTime argument is replaced. startTime in seconds is widened to long milliseconds,
        // passed to calculateEndTime with the device time zone, then cut back to whole seconds
        // minus one. For example, a result of 1,700,086,400,000 ms gives endTime 1,700,086,399.
        // Using 1000L means a startTime such as 1,700,000,000 does not overflow int before the
        // call.
        endTime = ((int) (calculateEndTime(startTime * 1000L, TimeUtils.getDeviceTimeZone(getDevId())) / 1000)) - 1;
        CameraLogger.info("[CLOUD]CameraCloudModelForDoorLock", "playCloudDataWithStartTime,startTime=" + startTime + ",tempEndTime=" + endTime);
        // The bound is computed and logged even without a player, and only the playback request is
        // skipped.
        if (this.cloudVideo != null) {
            playCloudData(startTime, endTime);
        }
    }

    private void playCloudData(int startTime, int endTime) {
        // Only subscribeOn is set, so PlayUrlSubscriber runs on the background scheduler. From
        // there the chain continues through PlayUrlCallBack, PlayVideoCallBack and
        // PlayFinishCallBack.
        Observable.create(new PlayUrlSubscriber(this, startTime, endTime)).subscribeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
    }

    @Override
    public void switchMuteValue() {
        // A current value of 1 gives 0, and any other value gives 1. Because muteValue changes
        // only in the success callback, two quick toggles before the player answers both send the
        // same value.
        setMuteValue(this.muteValue == 1 ? 0 : 1);
    }

    @Override
    public void setMuteValue(final int i) {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            // The requested value is stored only on success, which also posts 2024 arg 0 with the
            // value. Failure posts 2024 arg 1 and keeps the old value.
            iThingCloudVideo.setCloudVideoMute(i, new OperationDelegateCallBack() {

                public void onSuccess(int i1, int i2, String str) {
                    CameraCloudModePlayVideoMessage.this.muteValue = i;
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2024, 0, Integer.valueOf(i)));
                }

                public void onFailure(int i1, int i2, int i3) {
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2024, 1));
                }
            });
        }
    }

    @Override
    public int getMuteValue() {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        // Without a player this reports 1, the field's starting value, and leaves the field
        // unchanged.
        if (iThingCloudVideo == null) {
            return 1;
        }
        // Reading from the player also refreshes the cached field that setResumeMute reapplies.
        this.muteValue = iThingCloudVideo.getCloudVideoMute();
        return this.muteValue;
    }

    @Override
    public void setPlayCloudDataSpeed(final int i) {
        IThingCloudVideo iThingCloudVideo = this.cloudVideo;
        if (iThingCloudVideo != null) {
            // playSpeed, kept in the base class, changes only on success. Both outcomes post 2211
            // with arg 0 or 1.
            iThingCloudVideo.setPlayCloudDataSpeed(i, new OperationCallBack() {

                public void onSuccess(int i1, int i2, String str, Object obj) {
                    CameraLogger.debug("[CLOUD]CameraCloudModelForDoorLock", " setPlayCloudDataSpeed  onSuccess");
                    CameraCloudModePlayVideoMessage.this.playSpeed = i;
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2211, 0));
                }

                public void onFailure(int i1, int i2, int i3, Object obj) {
                    CameraLogger.debug("[CLOUD]CameraCloudModelForDoorLock", " setPlayCloudDataSpeed  onFailure= " + i3);
                    CameraCloudModePlayVideoMessage.this.mHandler.sendMessage(MessageFactory.getMessage(2211, 1));
                }
            });
        }
    }

    @Override
    public void deleteSelectCloudData(boolean z, long j, long j2) {
    }

    /**
     * Result contract for getPlayVideoUrl: onFailure carries an error code and text, and
     * onSuccess2 carries a URL plus PlayExtraInfo. PlayUrlCallBack treats an empty URL in
     * onSuccess2 as the end of playback.
     */
    public interface GetPlayVideoUrlCallBack {
        void onFailure(int i, String str);

        void onSuccess2(String str, PlayExtraInfo extraInfo);
    }

    /**
     * Subclasses look up the URL for the clip between the two times, in the seconds values worked
     * out by playCloudDataWithStartTime. It is called from PlayUrlSubscriber on the background
     * scheduler, and if the callback never answers, playState stays PREVIEW_PLAY.
     */
    public abstract void getPlayVideoUrl(int i, int i2, GetPlayVideoUrlCallBack getPLayVideoUrlCallBack);

    /**
     * Travels with each URL to PlayFinishCallBack. There, isLastData decides whether finishing
     * ends playback or posts 2112 with nextStartTime to request the next clip.
     */
    public static class PlayExtraInfo {
        boolean isLastData;
        TimePieceBean nextStartTime;

        public PlayExtraInfo(boolean z, TimePieceBean timePieceBean) {
            this.isLastData = z;
            this.nextStartTime = timePieceBean;
        }

        /**
         * Used in the play logs of PlayUrlCallBack and PlayFinishCallBack.
         */
        @Override
        @NonNull
        public String toString() {
            return "PlayExtraInfo{isLastData=" + this.isLastData + ", nextStartTime=" + this.nextStartTime + '}';
        }
    }
}
