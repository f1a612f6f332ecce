// Stand-in for the camera SDK's message video player (IThingCloudVideo): this host has no decoder for a
// camera's recorded video and the stand-in cloud keeps no video files, so a video is never played nor downloaded
// (error -1): nor is a frame shown, so snapshots, recordings and speed changes fail too; the mute setting is kept.
package com.calverex.smart.standin;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;

public class StandInMessageVideo implements IThingCloudVideo {
    private static final int ERROR_NOT_PLAYING = -1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int mute = 1;
    private OperationDelegateCallBack slicePlayStartListener;
    private OnP2PCameraListener cameraListener;

    private void fail(OperationDelegateCallBack callBack) {
        if (callBack != null) main.post(() -> callBack.onFailure(0, 0, ERROR_NOT_PLAYING));
    }

    /** The player answers later, on the main thread, as the SDK's does. */
    private void fail(OperationCallBack callBack) {
        if (callBack != null) main.post(() -> callBack.onFailure(0, 0, ERROR_NOT_PLAYING, this));
    }

    @Override
    public void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack) {
        boolean created = devId != null && StandInCloud.get().deviceOrNull(devId) != null;
        if (callBack == null) return;
        if (created) callBack.onSuccess(0, 0, devId);
        else callBack.onFailure(0, 0, ERROR_NOT_PLAYING);
    }

    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    @Override
    public void playVideoV2(String url, int startTime, OperationCallBack callBack, OperationCallBack finishCallBack) {
        fail(callBack);
    }

    @Override
    public void pauseVideo(OperationCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void resumeVideo(OperationCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void stopVideo(OperationCallBack callBack) {
        fail(callBack);
    }

    /** No video file is kept: the download fails at its start. */
    @Override
    public void startVideoMessageDownload(String url, String encryptKey, String folder, String fileName, String extra,
                                          OperationCallBack startCallBack, ProgressCallBack progressCallBack,
                                          OperationCallBack finishCallBack) {
        fail(startCallBack);
    }

    @Override
    public void deinitCloudVideo() {
    }

    @Override
    public void registerSlicePlayStartListener(OperationDelegateCallBack callBack) {
        slicePlayStartListener = callBack;
    }

    @Override
    public void unRegisterSlicePlayStartListener() {
        slicePlayStartListener = null;
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        cameraListener = listener;
    }

    @Override
    public void removeOnDelegateP2PCameraListener() {
        cameraListener = null;
    }

    @Override
    public void snapshot(String folder, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void snapshotWithConfig(IPCSnapshotConfig config, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void setCloudVideoMute(int mute, OperationDelegateCallBack callBack) {
        this.mute = mute;
        if (callBack != null) main.post(() -> callBack.onSuccess(0, 0, String.valueOf(mute)));
    }

    @Override
    public int getCloudVideoMute() {
        return mute;
    }

    @Override
    public void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void setPlayCloudDataSpeed(int speed, OperationCallBack callBack) {
        fail(callBack);
    }
}
