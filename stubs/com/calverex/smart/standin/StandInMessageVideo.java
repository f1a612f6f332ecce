// Stand-in for the camera SDK's message video player (IThingCloudVideo): this host has no decoder for a
// camera's recorded video and the stand-in cloud keeps no video files, so a video is never played nor downloaded
// (error -1).
package com.calverex.smart.standin;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;

public class StandInMessageVideo implements IThingCloudVideo {
    private static final int ERROR_NOT_PLAYING = -1;
    private final Handler main = new Handler(Looper.getMainLooper());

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
}
