/*
 * Declares what a playback presenter asks of its page: loading and error screens, the time ruler
 * and current time, play state and speed, snapshot and recording feedback, download progress,
 * controller enabling and orientation. Only isScreenOperatorVisible and isActivityFinishing return
 * a value; every other method pushes state to the page. Several methods come as overloads that
 * take either text or string resource ids.
 */
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

/** The black panel's playback page as its presenter drives it. */
public interface ICameraPlaybackView {
    void startRecordRefresh();

    void stopRecordRefresh();

    void startSnapshot();

    void startVideoSnapshot();

    void dissmissPhoto();

    void screenToolBarShow(boolean isShow);

    void screenViewConfigurationChanged(boolean isPortrait);

    void updateDayText(String day);

    /**
     * The pieces and their offset arrive in one call, so the ruler receives both together.
     */
    void updateTimerRuler(List<TimePieceBean> timePieceBeanList, long timeOffset);

    void updatePlayUIStatus(boolean isPlaying);

    void setCurrentTimeInMillisecond(long time);

    void clearTimeViewPieceData();

    void updatePlayBackSpeed(String speedStr);

    void showPhoto(String imgPath, String identity);

    void playbackOverUI();

    boolean isScreenOperatorVisible();

    boolean isActivityFinishing();

    void muteView(int mute);

    void controlTimeBar(boolean hasData);

    void showVideoLoading(int type, int strRes);

    void hideLoading();

    /**
     * Three overloads: retry text as a String or as a resource id, or a title and content resource
     * pair.
     */
    void errorCameraPlaybackUI(String retryText);

    void errorCameraPlaybackUI(int retryText);

    void errorCameraPlaybackUI(int titleId, int contentId);

    void errorByNoSdcardCameraPlaybackUI();

    void errorBySdcardCameraPlaybackUI(int retryText);

    void showCameraPlaybackUI();

    void noDeviceOnline();

    void errorCameraInBusy();

    void allControllerBtnEnableState(boolean enable);

    void otherControllerBtnEableLiveState(boolean enable);

    void showToast(int msgResId, int type);

    void showDownloadStart();

    void showDownloadProgress(int progress);

    void dismissProgress();

    void showProgress(String content);

    /**
     * The one-argument form has no goOnPlay, so whether playback continues is left to the
     * implementation.
     */
    void showTimeBarSelectView(boolean isShow, boolean goOnPlay);

    void showTimeBarSelectView(boolean isShow);

    void showVideoOsd(String osd);

    void showFormatSDCardDialog();

    void setMaxScaleFactor(float maxScaleFactor);

    void setDeleteAndDownloadEnabled(boolean isEnable);
}
