package com.calverex.smart.camera.blackpanel.model;

import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * The black panel's playback of a camera's SD card: its P2P session, the card's state, the days and
 * pieces recorded, playing a piece. Results come to the presenter's handler as messages (2033
 * connected, 2035 a month's days, 2045/2105/2046 a day's pieces found/none/failed, 2025 playback
 * started, 2026 paused or resumed, 2024 mute, 2017 snapshot, 2019/2020/2018 recording, 2082 sleep,
 * 2061 the card's state, 2063/2062 formatting, 2106 speed, 2200-2203 download, 2210 deletion).
 */
public interface INewUICameraPlaybackModel {
    void setReConnectOnListener(OnReConnectListener listener);

    boolean isInitCamera();

    String getDevId();

    int getSdkProvider();

    boolean inOnline();

    boolean isShare();

    boolean isNvrSubDevice();

    boolean isDeviceSleep();

    void enableDeviceSleep(boolean sleep);

    boolean getNotSupportOSDByDevice();

    boolean isFont();

    boolean isSupportDeleteByDay();

    boolean isSupportDownload();

    boolean isSupportPlaySpeed();

    boolean isSupportScaleButton();

    float getMaxScaleFactor();

    void setPlayMode(ICameraP2P.PLAYMODE mode);

    ICameraP2P.PLAYMODE mode();

    void generateMonitor(Object monitor);

    void connect();

    boolean isConnect();

    void disconnect();

    void onResume();

    void onPause();

    void onDestroy();

    /** The card's state: 1 normal, 2 abnormal, 3 low space, 4 formatting, 5 no card. */
    int stateSDCard();

    void formatSDCard();

    void requestSDFormatPercent();

    Map<String, List<String>> getBackDataCache();

    void clearBackDataMonthCache();

    void backDataInitInquiryByMonth(int year, int month);

    void backDataInquiryByDay(String day, boolean refresh);

    List<TimePieceBean> getPlaybackDataInDay(String day);

    boolean hasPlaybackCache();

    String getCurrentPlaybackDay();

    void setCurrentPlaybackDay(String day);

    TimePieceBean getCurrentTimePieceBean();

    void deleteCurrentTimePieceBean();

    int waitTimePieceListIndexOf();

    /** 0 none, 1 playing, 2 paused, 3 ended. */
    int playbackState();

    void startPlayback(TimePieceBean piece);

    void seekBackVideo(TimePieceBean piece);

    void playbackPause();

    void playbackResume();

    void stopPlayback();

    boolean isMuting();

    void setMuteValue(ICameraP2P.PLAYMODE mode);

    void setPauseMute();

    void setResumeMute();

    void snapShoot(String path);

    boolean isRecording();

    void startVideoRecord(String path, String fileName);

    void stopVideoRecord();

    String getCurrentPlayBackSpeed();

    void setPlayBackSpeed();

    void resetPlaybackSpeed(boolean notify);

    boolean isDownloading();

    void startPlayBackDownload(int start, int end);

    void stopPlayBackDownload();

    void deletePlaybackDataByDay(String day);
}
