/*
 * Lists what the black panel page asks of its presenter: lifecycle calls tied to the page,
 * connection and preview state, and the controls for clarity, mute, snapshots, recording, talk,
 * pan-tilt, zoom, battery, sleep and siren. Boolean and value methods read the presenter's current
 * state, while void methods start an action or change a setting.
 */
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;

/** The black camera panel's presenter, as the page calls it. */
public interface ICameraPanelPresenter {
    boolean checkCameraInit();

    String getDeviceName();

    int getSdkProvider();

    /**
     * Takes the monitor as Object, so the contract names no view type; the presenter decides what
     * it accepts.
     */
    void bindMonitor(Object monitor);

    void onResume();

    void onPause();

    void onDestroy();

    void checkDeviceOnline();

    boolean isDeviceOnline();

    boolean isReconnect();

    boolean isNotShare();

    void setPortrait(boolean portrait);

    boolean isPortrait();

    boolean isPlaying();

    void stopPlay();

    void disconnect();

    void keepConnect(boolean keep);

    float getVideoAspectRadio();

    int getCurrentVideoClarity();

    boolean isEnableClarity();

    void switchClarity();

    boolean isMuting();

    void switchMute();

    void onPauseMute();

    void setPauseMute();

    /**
     * snapshot and startSingeSpeaking return a boolean at once, unlike startRecord, which returns
     * nothing.
     */
    boolean snapshot();

    void addSnapshotPoint();

    void startRecord();

    boolean isRecording();

    void stopVideoRecord();

    boolean startSingeSpeaking();

    void stopSingleSpeaking();

    boolean isTalking();

    boolean isDoubleTalking();

    void stopTalk();

    boolean isSupportPTZ();

    void setPointDirection(PTZDirection direction);

    void stopPTZ();

    boolean isSupportScaleButton();

    float getMaxScaleFactor();

    int getElectricValue();

    boolean isSupportSleep();

    boolean isDeviceSleep();

    void enableDeviceSleep(boolean sleep);

    boolean isSupportAlertSiren();

    boolean isOpenAlertSiren();

    void requestAlertSiren(boolean open);
}
