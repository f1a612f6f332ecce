/*
 * Declares the callbacks a presenter uses to move the panel page between session states
 * (connecting, failed, offline, sleeping, updating, previewing) and to report each control's
 * outcome: snapshots, clarity, mute, talk, recording, Wi-Fi signal, firmware version and siren.
 * Result callbacks carry a success flag with their payload, such as an image path or a clarity
 * value.
 */
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

/** The black camera panel as its presenter drives it: the session's states and each control's result. */
public interface ICameraPanelView {
    /**
     * The only method here that returns a value: the presenter asks the page whether this camera
     * already plays in a floating window.
     */
    boolean isPlayInFloatWindow(String cameraId);

    void onConnecting();

    void onConnectFail();

    void onDeviceOffline();

    void onDeviceSleep();

    void onDeviceUpdate();

    void onPreviewing();

    void onPreviewCallback(boolean success);

    void showVideoOsd(String osd);

    void snapshotCallBack(boolean success, String imagePath);

    void snapshotPointCallback(boolean success, String imagePath);

    void setClarityCallback(boolean success, int clarity);

    void onClarityChanged(int clarity);

    void onMuteChanged(int muteState);

    void setMuteFail();

    void startTalkFail();

    void onCallModeChanged(int callMode);

    void onTalkStatusChanged(boolean isTalking, int callMode);

    void stopSingleSpeakingWithOutMute();

    void onRecordBegin();

    void videoRecordCallBack(boolean success, String imagePath);

    void onRecordFail(int failReason);

    void stopRecordRefresh();

    void onWifiSignalUpdate(String wifi);

    void doRetry();

    void versionCheckSuccessCallback(String version, UpgradeInfoBean upgradeInfoBean);

    void updateAlertSirenState(boolean isOpenSiren);
}
