// Stand-in for the camera SDK's P2P player (IThingSmartCameraP2P): a camera's live session. The real
// player streams video over P2P and renders it; here StandInCamera's player connects to a stand-in
// camera, renders its blank frame and reports each step to the caller's callback.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;

import java.util.List;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public interface IThingSmartCameraP2P<T> {
    /** The view the picture is drawn into. */
    void generateCameraView(Object view);

    void connect(String devId, OperationDelegateCallBack callBack);

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    /** Saves the current picture as a PNG in the directory; success data is the file's path. */
    void snapshot(String directory, Context context, OperationDelegateCallBack callBack);

    /** 1 mutes the sound, 0 turns it on. */
    void setMute(int mute, OperationDelegateCallBack callBack);

    /** Switches the live video's clarity (2 standard, 4 high); success data is the clarity. */
    default void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    boolean isConnecting();

    // The SD card playback. A session that can't do a step answers it with error -1 (the defaults);
    // StandInCameraPlayer answers for the stand-in cameras.

    /** The days of a month with recordings: data {"dataDays": ["dd", ...]}. */
    default void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** A day's recorded pieces: data {"count", "totalCnt", "items": [{"startTime", "endTime"}]}. */
    default void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** queryRecordTimeSliceByDay, for a camera of the second playback version. */
    default void queryRecordTimeSliceByDayV3(int year, int month, int day, OperationDelegateCallBack callBack) {
        queryRecordTimeSliceByDay(year, month, day, callBack);
    }

    /** One page of a day's recorded pieces. */
    default void queryRecordTimeSliceByDay(int year, int month, int day, int page, OperationDelegateCallBack callBack) {
        queryRecordTimeSliceByDay(year, month, day, callBack);
    }

    /** One page of a day's event pieces (each with its event type). */
    default void queryEventRecordTimeSliceByDay(int year, int month, int day, int page, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** The last asked day, "yyyyMMdd", and month, "yyyyMM". */
    default String getDayKey() {
        return null;
    }

    default String getMonthKey() {
        return null;
    }

    default void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        fail(callBack);
    }

    /** Plays from playTime within start..end; finishCallBack tells the piece's end ("FragmentEnd") or the playback's. */
    default void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        fail(callBack);
    }

    /** Plays from playTime the fragments of a JSON {"fragments": [{"start", "end"}]}. */
    default void startPlayBack(int playTime, int mode, String fragments, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        fail(callBack);
    }

    default void pausePlayBack(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void resumePlayBack(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void stopPlayBack(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** The speed's index (1: normal). */
    default void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void startPlayBackDownload(int startTime, int endTime, String directory, String fileName, OperationDelegateCallBack callBack,
            ProgressCallBack progressCallBack, OperationDelegateCallBack finishCallBack) {
        fail(callBack);
    }

    default void stopPlayBackDownload(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void setMute(ICameraP2P.PLAYMODE mode, int mute, OperationDelegateCallBack callBack) {
        setMute(mute, callBack);
    }

    default void snapshot(String directory, Context context, ICameraP2P.PLAYMODE mode, OperationDelegateCallBack callBack) {
        snapshot(directory, context, callBack);
    }

    /** A snapshot of one lens (type) of a multi-lens camera. */
    default void snapshot(String directory, Context context, ICameraP2P.PLAYMODE mode, int type, OperationDelegateCallBack callBack) {
        snapshot(directory, context, callBack);
    }

    default void startRecordLocalMp4(String directory, Context context, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void startRecordLocalMp4(String directory, Context context, int type, OperationDelegateCallBack callBack) {
        startRecordLocalMp4(directory, context, callBack);
    }

    default void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** A playback piece started: data {"videoType"} (1: an always-on-video slice). */
    default void registerSlicePlayStartListener(OperationDelegateCallBack callBack) {
    }

    default void unRegisterSlicePlayStartListener() {
    }

    /** Whether the session may wake a sleeping camera itself. */
    /** Talk to the camera through its speaker: no stand-in camera has one (fails). */
    default void startAudioTalk(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void stopAudioTalk(OperationDelegateCallBack callBack) {
    }

    default void setIgnoreAwaking(boolean ignore) {
    }

    default void setSupportAov(boolean supportAov) {
    }

    /** Drops the link at once (to reconnect after the network came back). */
    default void disconnectDirect(OperationDelegateCallBack callBack) {
        disconnect(callBack);
    }

    // The camera's SD card album (its files by album name); StandInCameraPlayer answers from the stand-in camera.

    /** The album's index: data {"items": [{"filename", "type", "createTime", "duration", ...}]}. */
    default void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** Copies an album file (or its thumbnail) from the camera to destPath. */
    default void downloadAlbumFile(String albumName, String filename, String destPath, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void deleteAlbumFiles(String albumName, List<String> filenames, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void pausePlayAlbumFile(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void resumePlayAlbumFile(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void stopPlayAlbumFile(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    /** A listener of the session's decoded frames (an album video played in the camera player). */
    default void registerP2PCameraListener(AbsP2pCameraListener listener) {
    }

    default void removeOnP2PCameraListener(AbsP2pCameraListener listener) {
    }

    /** The owner of the session (a page's model): the stand-in keeps one session a player, so the tag changes nothing. */
    default void setCameraTag(int tag) {
    }

    /** Ends what the session does for its page (the preview). */
    default void destroyCameraBusiness() {
        stopPreview(null);
    }

    /** Ends the session. */
    default void destroyP2P() {
        disconnect(null);
    }

    /** The channel that carries the phone's camera video to a device's screen (a screen camera's call): no stand-in camera has a screen (fails). */
    default void startVideoTalk(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void pauseVideoTalk(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void resumeVideoTalk(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    default void stopVideoTalk(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    static void fail(OperationDelegateCallBack callBack) {
        if (callBack != null) callBack.onFailure(0, 0, -1);
    }
}
