package com.calverex.smart.ipc.panel.api.playback.contract;

/**
 * The binocular camera's playback, as its dialogs (PlaybackDialogController) drive it: the
 * recording, the SD card's day of recordings, its download and the card's format.
 */
public interface IBinocularPlayBackVM {
    void stopRecordVideo();

    /** Deletes the recordings of the day being shown. */
    void deleteCurrentDayData();

    /** Downloads the recordings between the two times. */
    void startDownload(long startTime, long stopTime);

    void stopDownLoad();

    void formatSdCard();
}
