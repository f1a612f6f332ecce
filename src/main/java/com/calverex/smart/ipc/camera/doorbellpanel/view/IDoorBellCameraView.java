package com.calverex.smart.ipc.camera.doorbellpanel.view;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

/** The doorbell panel (DoorBellCameraActivity) as its presenter DoorBellPresenter drives it. */
public interface IDoorBellCameraView {
    /** Asks the presenter to connect (the camera is online). */
    void startConnect();

    void noDeviceOnline();

    /** The loading view's state (0 loading, 1 hidden, 2 error) with its message. */
    void showLoadingState(int status, String message);

    void showLoading();

    void showPlaying();

    void showErrorMessage(String message);

    void showRetryError();

    void updateTitle(String title);

    /** The camera's Wi-Fi signal as it reports it. */
    void updateSignal(String result);

    /** Only 2 means muted. */
    void updateMuteState(int mute);

    void updateQualityText(boolean isHigh);

    /** Only 2 means talking. */
    void updateTalkBackStatus(int open);

    void updateRecordTime(String time);

    void startRecordRefresh();

    void stopRecordRefresh();

    /** The battery: its kind's text (a string resource), its level and the icon over it. */
    void showElectric(int powerType, String power, int topIcon);

    void hideElectric();

    void showUpgradeDialog(UpgradeInfoBean upgradeInfo);

    void fullScreen();

    void portraitScreen();

    boolean isScreenOperatorVisible();

    void screenToolBarShow(boolean show);

    /** Opens the doorbell's playback page. */
    void openPlayback();
}
