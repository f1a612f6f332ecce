package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlsBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/**
 * A camera's cloud storage (its recordings kept in the cloud): the cloud's lists of a camera's recorded days, pieces,
 * events and AI tags, and the cloud player that plays, pauses, mutes, speeds, records and downloads them.
 */
public interface IThingCloudCamera {

    /**
     * The camera's cloud storage page configuration from the cloud (its "url"; no line names the API: asked
     * for by this method's name).
     */
    default void getCloudStorageUrlConfig(boolean isNewPage, String homeId, String devId, String extra, String lang,
            com.calverex.smart.android.network.Business.ResultListener<com.alibaba.fastjson.JSONObject> listener) {
        com.calverex.smart.android.base.ApiParams params =
                new com.calverex.smart.android.base.ApiParams("getCloudStorageUrlConfig", "1.0");
        params.putPostData("homeId", homeId);
        params.putPostData("devId", devId);
        params.putPostData("isNewPage", String.valueOf(isNewPage));
        params.putPostData("extra", extra);
        params.putPostData("lang", lang);
        new com.calverex.smart.android.network.Business().asyncRequest(params, listener);
    }

    /**
     * The camera's cloud storage service state from the cloud. No line names its API:
     * thing.m.ipc.cloud.service.status is derived from this method's name.
     */
    default void queryCloudServiceStatus(String devId,
            com.calverex.smart.home.sdk.callback.IThingResultCallback<com.calverex.smart.android.camera.sdk.bean.CloudStatusBean> callback) {
        com.calverex.smart.android.base.ApiParams params =
                new com.calverex.smart.android.base.ApiParams("thing.m.ipc.cloud.service.status", "1.0");
        params.putPostData("devId", devId);
        new com.calverex.smart.android.network.Business().asyncRequest(params, com.calverex.smart.android.camera.sdk.bean.CloudStatusBean.class,
                new com.calverex.smart.android.network.Business.ResultListener<com.calverex.smart.android.camera.sdk.bean.CloudStatusBean>() {
                    @Override
                    public void onFailure(com.calverex.smart.android.network.http.BusinessResponse response,
                            com.calverex.smart.android.camera.sdk.bean.CloudStatusBean bean, String apiName) {
                        callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse response,
                            com.calverex.smart.android.camera.sdk.bean.CloudStatusBean bean, String apiName) {
                        callback.onSuccess(bean);
                    }
                });
    }

    /** Opens the player for the camera's cloud recordings (its cache folder). */
    void createCloudDevice(String cachePath, String devId);

    void deinitCloudCamera();

    /** The view the player draws into. */
    void generateCloudCameraView(IRegistorIOTCListener view);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    /** Told (with the piece's data) each time the player starts a new piece. */
    void registerSlicePlayStartListener(OperationDelegateCallBack callBack);

    void unRegisterSlicePlayStartListener();

    /** The days (in the given time zone) with cloud recordings. */
    void getCloudDays(String devId, String timeZoneId, IThingResultCallback<List<CloudDayBean>> callback);

    /** The recorded pieces between two times (seconds). */
    void getTimeLineInfo(String devId, long startTime, long endTime, IThingResultCallback<List<TimePieceBean>> callback);

    /** The detected events between two times (seconds), of the given AI codes ("all"), detection mode and count (-1: all). */
    void getMotionDetectionInfo(String devId, String aiCodes, long startTime, long endTime, int mode, int limit,
            IThingResultCallback<List<TimeRangeBean>> callback);

    /** The kinds of event the camera's AI detection tags recordings with. */
    void queryAIDetectConfig(String devId, IThingResultCallback<AIDetectConfigBean> callback);

    /** The addresses of the recording files between two times. */
    void getCloudUrls(String devId, long startTime, long endTime, boolean isEvent, IThingResultCallback<CloudUrlsBean> callback);

    /** Deletes the recordings between two times, or the whole day's. */
    void deleteCloudVideo(String devId, long startTime, long endTime, boolean allDay, String timeZoneId,
            IThingResultCallback<String> callback);

    /** Plays the recordings from startTime to endTime (seconds): playCallBack when it starts, finishCallBack when it ends. */
    void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent, OperationCallBack playCallBack,
            OperationCallBack finishCallBack);

    /** The cloud's answer to the last failed play. */
    String getPlayErrorResponse();

    void pausePlayCloudVideo(OperationDelegateCallBack callBack);

    void resumePlayCloudVideo(OperationDelegateCallBack callBack);

    void stopPlayCloudVideo(OperationDelegateCallBack callBack);

    /** 1: muted, 0: sound on. */
    int getCloudMute();

    void setCloudMute(int mute, OperationDelegateCallBack callBack);

    void setPlayCloudDataSpeed(int speed, OperationCallBack callBack);

    void snapshot(String folder, OperationDelegateCallBack callBack);

    void snapshotWithConfig(IPCSnapshotConfig config, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void startCloudDataDownload(long startTime, long endTime, String folder, String fileName, OperationCallBack startCallBack,
            ProgressCallBack progressCallBack, OperationCallBack finishCallBack);

    void stopCloudDataDownload(OperationCallBack callBack);
}
