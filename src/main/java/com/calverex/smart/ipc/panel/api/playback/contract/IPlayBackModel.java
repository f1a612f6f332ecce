/*
 * Declares the data side of SD card playback: connecting to the camera, finding which days and
 * pieces hold recordings, playing, pausing and changing speed, and recording, snapshotting,
 * downloading or deleting them. Long-running calls return an AsyncObservable, while capability
 * checks and cached lookups answer directly. Events outside those results, such as SD card format
 * progress, device sleep and banner info, go to the IModelListener given to setListener. The
 * page's lifecycle reaches the model through onResume, onPause and onDestroy.
 */
package com.calverex.smart.ipc.panel.api.playback.contract;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AsyncObservable;
import unnamed.ResultPair;

/** The playback panel's model: the camera's SD card recordings over its P2P session (PlayBackPanelModel). */
public interface IPlayBackModel {
    String getDevId();

    boolean isConnect();

    boolean inOnline();

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * One of the VideoPlayStatus.PlayStatus values, from NONE through NO_PERMISSION.
     */
    VideoPlayStatus.PlayStatus getPlayStatus();
    boolean isXvrSubDevice();
    void getBannerInfo(String devId);
    List<TimePieceBean> getPlaybackTimeRangeBeansByDayFromCache(String currentPlayDay);
    boolean isSupportPlaySpeed();
    AsyncObservable<ArrayList<PlayBackSupportEventBean>> getEventInfoList();
    AsyncObservable<ResultPair<Boolean, Integer>> connectDevice();
    AsyncObservable<ResultPair<Boolean, Integer>> disConnectDevice();
    AsyncObservable<Boolean> deleteByDay(String day);
    AsyncObservable<ResultPair<Boolean, Boolean>> hasPermission();
    IThingSmartCameraP2P<Object> getP2pCamera();
    int getLocalStorage();
    boolean isSupportDeleteByDay();
    boolean isSupportEventFilter();
    boolean isSupportPlayMode();
    boolean isSupportPlayBackV2();
    void querySDCardStatus();
    int stateSDCard();
    void requestSDFormatPercent();
    void formatSDCard();
    boolean isDeviceSleep();
    void wakeUpDevice(boolean proceed);
    /**
     * IModelListener.interceptReConnect lets the listener claim a lost session's reconnect.
     */
    void setListener(IModelListener listener);
    boolean isSupportScaleButton();
    void generateMonitor(Object surface);
    void deleteCurrentTimePieceBean();
    AsyncObservable<ResultPair<Boolean, Boolean>> setMute(boolean isMute);
    void setSupportAov(boolean supportAov);
    AsyncObservable<ResultPair<Boolean, String>> snapShoot(Context context, int type, String directory);
    AsyncObservable<ResultPair<Boolean, String>> startVideoRecord(Context context, int type, String directory, String video);
    AsyncObservable<ResultPair<Boolean, String>> stopVideoRecord();
    boolean isMuting();
    boolean isRecording();
    void setMutePause(boolean pause);
    AsyncObservable<ResultPair<Boolean, TimePieceBean>> getNextTimePiece(int playTime);
    AsyncObservable<VideoPlayStatus> playBackPauseOrResume(boolean pause);
    AsyncObservable<CloudStatusBean> queryCloudStorageStatus();
    AsyncObservable<ResultPair<Boolean, Integer>> stopPlayback();
    AsyncObservable<VideoPlayStatus> startPlayback(TimePieceBean timePieceBean);
    TimePieceBean getCurrentTimePieceBean();
    String getCurrentPlayDay();
    void setCurrentPlayDay(String day, int playTime);
    /**
     * Results carry PlayBackMonthDataBean: the month's days plus every month asked so far.
     */
    AsyncObservable<PlayBackMonthDataBean> getPlayBackCalendarDataFromMonth(int year, int month);
    /**
     * Same map shape as PlayBackMonthDataBean.getCalendarData, keyed by month as "yyyyMM".
     */
    Map<String, List<String>> getCalendarDataCacheCache();
    boolean isLowPowerDevice();
    void wakeupLowPowerDevice();
    /**
     * Its results are PlayBackDownLoadStatus values, whose status is START, PROGRESS, FINISH or
     * STOP.
     */
    AsyncObservable<PlayBackDownLoadStatus> startPlayBackDownload(long startTime, long endTime);
    AsyncObservable<PlayBackDownLoadStatus> stopPlayBackDownload();
    boolean isSupportAov();
    boolean isCurrentSliceAov();
    AsyncObservable<PlayVideoSpeed> resetPlayBackSpeed(boolean switchScreen);
    AsyncObservable<PlayVideoSpeed> switchPlayBackSpeed();
    List<PlayVideoSpeed.Speed> getSupportSpeed();
    /**
     * Takes one of the getSupportSpeed values; the PlayVideoSpeed result says whether the camera
     * took it.
     */
    AsyncObservable<PlayVideoSpeed> setPlayBackSpeed(PlayVideoSpeed.Speed speed);
    QuickPlayBackConfigBean getQuickPlayConfig();
    boolean getRecordSwitch();
    boolean isSupportDownload();
    int getCurrentSpeed();
    /**
     * filterEvents takes PlayBackSupportEventBean kinds such as getEventInfoList emits; the
     * result's data is the piece to play, with its empty, cache and error fields.
     */
    AsyncObservable<PlayBackDataQueryResult<TimePieceBean>> getPlaybackDataByDay(String day, boolean clearBeforePlay, List<PlayBackSupportEventBean> filterEvents);
    boolean isAutoSeekNextTimeSegment();
    boolean isDownloading();
    boolean isDPSupportByCode(String dpCode);
    List<TimePieceBean> getPlaybackDataByDayFromCache(String day);
    float getMaxScaleFactor();
}
