// Stand-in for the camera SDK's IThingCloudVideo: the player of a camera message's recorded video
// (ThingIPCSdk.getMessage().createVideoMessagePlayer()), with the members the code calls.
package com.calverex.smart.camera.ipccamerasdk.msgvideo;

import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;

public interface IThingCloudVideo {
    void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack);

    void generateCloudCameraView(IRegistorIOTCListener view);

    /** Plays the video at the address from startTime (seconds); finishCallBack tells its end. */
    void playVideoV2(String url, int startTime, OperationCallBack callBack, OperationCallBack finishCallBack);

    void pauseVideo(OperationCallBack callBack);

    void resumeVideo(OperationCallBack callBack);

    void stopVideo(OperationCallBack callBack);

    /**
     * Downloads the message's video (decrypted with its key) to folder/fileName: the start's result,
     * the progress, then the end's result, whose data is the file's path.
     */
    void startVideoMessageDownload(String url, String encryptKey, String folder, String fileName, String extra,
                                   OperationCallBack startCallBack, ProgressCallBack progressCallBack,
                                   OperationCallBack finishCallBack);

    void deinitCloudVideo();

    /** Told (with the piece's data) each time the player starts a new piece. */
    void registerSlicePlayStartListener(OperationDelegateCallBack callBack);

    void unRegisterSlicePlayStartListener();

    /** Told of the player's decoded frames and session. */
    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnDelegateP2PCameraListener();

    /** Saves the shown frame as a picture in the folder; the data is its path. */
    void snapshot(String folder, OperationDelegateCallBack callBack);

    void snapshotWithConfig(IPCSnapshotConfig config, OperationDelegateCallBack callBack);

    /** 1: muted, 0: sound on. */
    void setCloudVideoMute(int mute, OperationDelegateCallBack callBack);

    int getCloudVideoMute();

    /** Records what plays to folder/fileName (an MP4); stopping answers the file's path. */
    void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void setPlayCloudDataSpeed(int speed, OperationCallBack callBack);
}
