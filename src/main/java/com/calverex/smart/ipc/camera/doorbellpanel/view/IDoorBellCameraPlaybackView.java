package com.calverex.smart.ipc.camera.doorbellpanel.view;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

/** The doorbell's playback page (DoorBellCameraPlayBackActivity) as its presenter DoorBellCameraPresenter drives it. */
public interface IDoorBellCameraPlaybackView {
    /** The day's recorded pieces (the first one is played). */
    void updateTimePieces(List<TimePieceBean> pieces);

    void showTimeList();

    /** The day's recordings could not be had: the message (empty: the default one); noCard when the camera has no SD card. */
    void showQueryError(String message, boolean noCard);

    /** The loading view's state (0 loading, 1 hidden, 2 error) with its message. */
    void showLoadingState(int state, int msgResId);

    /** A piece plays: its controls are shown. */
    void showPlaybackControls();

    /** A piece could not be played. */
    void showPlaybackUnavailable();

    /** Only 2 is playing. */
    void updatePlayState(int state);

    void updateDayText(String day);

    /** The SD card needs formatting: asks the user. */
    void showFormatSDCardDialog();

    void fullScreen();

    void portraitScreen();

    boolean isScreenOperatorVisible();

    void screenToolBarShow(boolean show);
}
