/*
 * Callbacks a playback presenter uses to drive its panel. They cover loading, the user's watch and
 * control rights, and the camera's online, sleep and wake state. They also carry the calendar and
 * date lists of recordings, frame and playback state, and the results of recording, snapshots,
 * mute, speed, download, deletion, SD card formatting, event types, the zoom limit, cloud storage
 * and banners. Several results come with a success flag beside their data.
 */
package com.calverex.smart.ipc.panel.api.playback.contract;

import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The playback panel as its presenter drives it. */
public interface IPlayBackView {
    /**
     * One of three calls here that hand a value back to the presenter; the others are isPortrait
     * and onDeleteDataResult.
     */
    boolean isActivityFinishing();

    boolean isPortrait();

    void showLoading();

    void hideLoading();

    void noShareControl();

    void onHasWatchPermission(boolean has);

    void onHasControlPermission(boolean has);

    void onDeviceOnlineStatus(CameraDevOnlineStatus status);

    void onPlayVideoStatus(VideoPlayStatus status);

    void onPlayBackCalendarDataFromMonth(Map<String, List<String>> dataMap);

    void onPlayBackDateList(List<PlayBackDateBean> dateList);

    void onRecVideoFirstFrame();

    /**
     * The frame's time arrives as a long named timeInSecond, with the showOsd flag beside it.
     */
    void onRecVideoFrameInfo(boolean showOsd, long timeInSecond);

    void onRecordStatus(PlayBackRecordStatus recordStatus);

    void onSnapShootResult(boolean isSuccess, String photoPath);

    void onMuteStatus(boolean isSupport, boolean isMute);

    void onPlayBackSpeed(PlayVideoSpeed speed);

    void onDownLoadResult(PlayBackDownLoadStatus status);

    /** The day's recordings deleted or not; the text said. */
    String onDeleteDataResult(boolean isSuccess);

    void onDevSleepStatus(boolean sleep);

    void onWakeUpDev(boolean isSuccess);

    void onSdcardFormat(boolean isSuccess, String message);

    /**
     * Unlike onSdcardFormat, this carries an int percent instead of a message.
     */
    void onSdcardFormatPercent(boolean isSuccess, int percent);

    void onSupportEventInfo(boolean isSuccess, ArrayList<PlayBackSupportEventBean> eventList);

    void onMaxScaleFactor(float maxScaleFactor);

    void hasBuycloudStorage(boolean hasStorage);

    void isAOVRecord(boolean isAov);

    void onBannerInfoSuccess(CameraCloudBannerBean bean);

    void onBannerInfoFail(CameraCloudBannerBean bean);
}
