package com.calverex.smart.ipc.panel.api.playback.contract;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;

import java.util.List;

/** The playback panel's presenter: the page's actions on the camera's SD card recordings. */
public interface IPlayBackPresenter extends IBasePresenter {
    /** The playback's state handed to a tap on the video. */
    interface VideoClickCallback {
        void onResult(VideoStatusBean bean);
    }

    int getSdkProvider();

    boolean isCameraInit();

    void setLowPowerDevice(boolean lowPowerDevice);

    /** The day to play first, "yyyy-MM-dd" (empty: today), from a start time in seconds (0: none). */
    String initStartTime(int startTime, boolean destroyCamera);

    boolean isReconnect();

    boolean isInBusy();

    boolean hasControlPermission();

    boolean isXvrSubDevice();

    boolean isSupportAov();

    void setSupportAov(boolean supportAov);

    boolean isAovOfCurrentTimePieceBean();

    boolean isSupportPlaySpeed();

    boolean isSupportScaleButton();

    boolean isSupportEventFilter();

    boolean isSupportDownload();

    boolean isSupportDeleteByDay();

    QuickPlayBackConfigBean getQuickPlayConfig();

    VideoPlayStatus.PlayStatus getPlayStatus();

    List<PlayVideoSpeed.Speed> getSupportSpeed();

    int currentPlayBackSpeed();

    void setPlayBackSpeed(PlayVideoSpeed.Speed speed);

    void generateMonitor(Object monitor);

    /** The days with recordings of a month (yyyy, 1..12); showLoading: the day list waits. */
    void getPlayBackCalendarDataFromMonth(boolean showLoading, int year, int month);

    /** Plays the day ("yyyyMMdd") from its first piece (byChoose: the day was chosen). */
    void startPlayBack(String day, boolean byChoose);

    void startPlayBackWithEventFilter(String day, boolean byChoose, List<PlayBackSupportEventBean> events);

    void playBackPauseOrResume(boolean pause);

    /** Plays the piece from its play time (a time chosen on the ruler). */
    void seekPlayVideo(TimePieceBean piece);

    /** The model's answers the SD card event list reads for its empty state. */
    boolean isSupportPlayBackV2();

    boolean isDPSupportByCode(String dpCode);

    boolean getRecordSwitch();

    /** Plays or pauses, as the play button asks; the state it found (PLAY: now pausing). */
    VideoPlayStatus.PlayStatus checkPlayStatus();

    /** The viewer's rights on the camera's recordings, as the camera last told (both until then). */
    boolean hasWatchPermission();

    boolean isShareDevice();

    /** The camera has a pickup (microphone), so the recording's sound can be turned on. */
    boolean isSupportPickup(String devId);

    /** The storage panel's product customization of the SD card tab. */
    ICameraStorageCustomListener getCustomListener();

    void setCustomListener(ICameraStorageCustomListener listener);

    /** Opens the camera's SD card settings. */
    void goPlaybackSet(Activity activity, String devId);

    /** The page was put out of sight as a hidden tab (true): its playback pauses. */
    void setHidden(boolean hidden);

    void retryPlay();

    void videoViewClick(boolean isPortrait, VideoClickCallback callback);

    void switchMute();

    void snapshot(Context context, int type, String directory);

    boolean isRecording();

    void startVideoRecord(Context context, int type, String directory, String fileName);

    void stopRecordVideo(boolean notify);

    boolean isDownloading();

    void startDownload(long startTime, long endTime);

    void stopDownLoad();

    void deleteCurrentDayData();

    void formatSdCard();

    void requestSDFormatPercent();

    void queryEventInfo();

    void queryCloudStorageStatus();

    void queryBannerInfo(String devId);
}
