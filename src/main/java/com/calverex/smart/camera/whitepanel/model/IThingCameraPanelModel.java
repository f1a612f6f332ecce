/*
 * Contract for the camera panel model that a presenter drives. It covers the connection, live
 * view, talk, recording, screenshots, PTZ moves, SD card state and format, Wi-Fi signal, and
 * playback, where a day is selected, its time pieces are read, and a piece is started, sought,
 * paused or resumed. It extends IPanelModel and redeclares onDestroy alongside a separate release
 * call.
 */
package com.calverex.smart.camera.whitepanel.model;

import com.calverex.smart.camera.base.model.IPanelModel;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

public interface IThingCameraPanelModel extends IPanelModel {
    void backDataInitInquiryByMonth(int paramInt1, int paramInt2);

    void connect();

    void disconnect();

    int callMode();

    Object getCameraInfo();

    String getCameraName();

    /**
     * Cached playback data from backDataInitInquiryByMonth, as lists of strings keyed by string.
     */
    Map<String, List<String>> getBackDataCache();

    String getCurrentPlaybackDay();

    int getVolume();

    int getVideoQuality();

    boolean isTalking();

    void newRequestVideoStream();

    void startTalk();

    void stopTalk();

    boolean isMuting();

    boolean isPlaying();

    boolean isPlaybackMode();

    boolean isSupportPTZ();

    boolean isRemoteNotificationPlayback();

    void ptzControl(PTZDirection direction);
    
    void selectPlaybackDay(String day);

    void formatSDCard();

    int stateSDCard();

    void requestSDFormatPercent();

    void requestWifiSignal();

    List<TimePieceBean> getTimePieces();

    void seekBackVideo(TimePieceBean timePiece);

    void clearCache();

    void reloadPlay();

    void startVideoRecord();

    void stopVideoRecord();

    void screenshot();

    /**
     * Pairs with mode(), which reports the PLAYMODE most recently set here.
     */
    void switchPlayMode(ICameraP2P.PLAYMODE mode, int quality);

    ICameraP2P.PLAYMODE mode();

    void generateMonitor(Object monitor);

    void setMuteValue(ICameraP2P.PLAYMODE mode);

    void resumeLive();

    void startLive();

    void stopPlay();

    void startPlayback(TimePieceBean timePiece);

    void stopPlayback();

    void playbackPause();

    void playbackResume();

    int playbackState();

    void release();

    @Override
    void onDestroy();

    boolean isRecording();
}
