package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.messagecenter.utils.ICameraMediaCallback;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController.PlayAction;
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView;

import java.io.File;

import kotlin.Unit;

/**
 * A camera message's video page: the SDK's message video player (ThingIPCSdk.getMessage()) plays the
 * message's video (its address and key) from a position, pauses, resumes and stops it; the page is
 * told what plays. Share (the primary action) and download (the secondary one) have the player
 * download the video first. Nothing has played yet, or the video ended: a play starts from the top.
 */
public class VideoPresenter {
    private final Context context;
    private final String devId;
    private ICameraVideoPlayView view;
    private final IThingCloudVideo cloudVideo;
    private boolean playing;
    private boolean finished = true;

    public VideoPresenter(Context context, String devId, ICameraVideoPlayView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        this.cloudVideo = ThingIPCSdk.getMessage().createVideoMessagePlayer();
        initDevice(devId);
    }

    /** The player is made ready for the camera's videos. */
    public void initDevice(String devId) {
        if (cloudVideo != null) {
            cloudVideo.createCloudDevice(context.getCacheDir().getPath(), devId, null);
        }
    }

    /** Asks the cloud for the camera's cloud storage state; the page hears it (nothing when the cloud refuses). */
    public void queryCloudStatus(String devId) {
        CloudCameraFactory.create(devId).queryCloudServiceStatus(devId, new IThingResultCallback<CloudStatusBean>() {
            @Override
            public void onSuccess(CloudStatusBean result) {
                if (view != null) view.showCloudStatus(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /** The second set's page (CameraVideoActivity2) names attachPlayer so. */
    public void bindVideoView(IRegistorIOTCListener videoView) {
        attachPlayer(videoView);
    }

    /** The video's sound: the player's mute (1 on, 0 off), told to the page. */
    public boolean isSoundOn() {
        return cloudVideo != null && cloudVideo.getCloudVideoMute() == 0;
    }

    public void openSound() {
        setSound(true);
    }

    public void closeSound() {
        setSound(false);
    }

    private void setSound(boolean on) {
        if (cloudVideo == null) return;
        cloudVideo.setCloudVideoMute(on ? 0 : 1, null);
        if (view != null) view.updateSoundState(isSoundOn());
    }

    /** Plays the video from the position (milliseconds), with sound or without. */
    public void play(String url, int progress, String encryptKey, boolean soundOn) {
        startPlay(url, progress, encryptKey);
        setSound(soundOn);
    }

    public void resume(boolean soundOn) {
        resume();
        setSound(soundOn);
    }

    public boolean isPlayCompleted() {
        return isPlayFinished();
    }

    public void stop() {
        stopPlay();
    }

    public void share(String url, String encryptKey) {
        onPrimaryAction(url, encryptKey);
    }

    public void download(String url, String encryptKey) {
        onSecondaryAction(url, encryptKey);
    }

    /** The save's progress dialog cancelled: the download is dropped. */
    public void cancelSave() {
        cancelDownload();
    }

    /** Removes the page's message from the SDK message centre; the page hears the removal, or the refusal. */
    public void deleteMessage(String id) {
        MessagePresenter.delete(java.util.Collections.singletonList(id), () -> {
            if (view != null) view.deleteMessage(id);
        }, () -> {
            if (view != null) view.showMessageToast();
        });
    }

    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(ThingHomeSdk.getDataInstance().getDeviceBean(devId));
    }

    /** The page's video view is made: the player draws into it, and the page offers to play. */
    public void attachPlayer(IRegistorIOTCListener videoView) {
        if (cloudVideo != null && videoView != null) {
            cloudVideo.generateCloudCameraView(videoView);
        }
        if (view != null) view.showPlaybackControls();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPlayFinished() {
        return finished;
    }

    /** Plays the video at the address (with its key) from the position (milliseconds). */
    public void startPlay(String url, int progress, String encryptKey) {
        if (cloudVideo == null) {
            onPlayFailed();
            return;
        }
        cloudVideo.playVideoV2(url, progress / 1000, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playing = true;
                finished = false;
                if (view == null) return;
                view.updatePlayAction(PlayAction.PLAY);
                view.onPlayStarted();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                onPlayFailed();
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playing = false;
                finished = true;
                if (view != null) view.showPlaybackControls();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                onSuccess(sessionId, requestId, null, camera);
            }
        });
    }

    private void onPlayFailed() {
        playing = false;
        finished = true;
        if (view == null) return;
        view.showPlaybackControls();
        view.onPlayError();
        ToastUtil.showToast(context, com.example.smarthome.R.string.camera_media_video_play_failed);
    }

    public void pause() {
        if (cloudVideo == null) return;
        cloudVideo.pauseVideo(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playing = false;
                if (view != null) view.updatePlayAction(PlayAction.PAUSE);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
            }
        });
    }

    public void resume() {
        if (cloudVideo == null) return;
        cloudVideo.resumeVideo(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playing = true;
                if (view != null) view.updatePlayAction(PlayAction.PLAY);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
            }
        });
    }

    public void stopPlay() {
        if (cloudVideo != null && !finished) {
            cloudVideo.stopVideo(null);
        }
        playing = false;
        finished = true;
    }

    /** Share: the video, downloaded by the player, offered to the phone's share sheet. */
    public void onPrimaryAction(String url, String encryptKey) {
        MediaSaver2.saveToGallery((Activity) context, fileName(url), cb -> {
            download(url, encryptKey, CapacityFormatter.SHARE_PATH, cb);
            return Unit.INSTANCE;
        }, false, null);
    }

    /** Download: the video, downloaded by the player, put in the phone's gallery. */
    public void onSecondaryAction(String url, String encryptKey) {
        MediaDownloader.download((Activity) context, fileName(url), CapacityFormatter.DOWNLOAD_PATH, cb -> {
            download(url, encryptKey, CapacityFormatter.DOWNLOAD_PATH, cb);
            return Unit.INSTANCE;
        }, false, null);
    }

    private static String fileName(String url) {
        return BroadcastActions.md5(url) + ".mp4";
    }

    private void download(String url, String encryptKey, String dir, ICameraMediaCallback.CacheCallback cacheCallback) {
        if (cloudVideo == null) {
            onDownloadFailed();
            return;
        }
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        if (view != null) view.startDownloadWithProgress(url);
        OperationCallBack failed = new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                onDownloadFailed();
            }
        };
        cloudVideo.startVideoMessageDownload(url, encryptKey, folder.getPath(), fileName(url), null, failed,
                (sessionId, requestId, progress, msg) -> {
                    if (view != null) view.showDownloadProgress(progress);
                }, new OperationCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                        if (view != null) view.onPlayStarted();
                        cacheCallback.onCacheReady();
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                        onDownloadFailed();
                    }
                });
    }

    /** The download's dialog closes (the page's onPlayStarted closes it) and the failure is said. */
    private void onDownloadFailed() {
        if (view != null) view.onPlayStarted();
        ToastUtil.showToast(context, com.example.smarthome.R.string.camera_media_video_download_failed);
    }

    /** The progress dialog's cancel: the download is dropped with the player's video. */
    public void cancelDownload() {
        if (cloudVideo != null) {
            cloudVideo.stopVideo(null);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        if (cloudVideo != null) {
            cloudVideo.deinitCloudVideo();
        }
        view = null;
    }
}
