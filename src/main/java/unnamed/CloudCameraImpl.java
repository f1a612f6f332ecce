/*
 * Holds the device id from createCloudDevice and a small play state (playing, paused, mute) that
 * the player methods read and change. Query methods put devId into a request and pass it through
 * list or one, which turn the Business listener into the SDK result callback.
 * playCloudDataWithStartTime asks getCloudUrls first and marks playing only after the answer.
 * Pause, resume, stop and speed answer from that state, and deinitCloudCamera clears it and ends
 * the business object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlsBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/**
 * A camera's cloud storage. The lists come from the cloud (no line names their APIs: thing.m.ipc.cloud.day.list,
 * .timeline.get, .event.list, .ai.config.get, .urls.get and .video.delete are derived from the methods). The player
 * plays a span only when the cloud holds recording files for it; it decodes no video here, so it never draws a
 * frame, and a snapshot or recording, which need one, fail.
 */
public class CloudCameraImpl implements IThingCloudCamera {
    /** A player call's error: nothing is playing, or the span holds no recording file. */
    private static final int ERROR_NOT_PLAYING = -1;

    /**
     * Shared by every request and destroyed in deinitCloudCamera.
     */
    private final Business business = new Business();
    /**
     * Set only by createCloudDevice and read only by playCloudDataWithStartTime; the query methods
     * take their own devId.
     */
    private String devId;
    /**
     * At most one listener; when a play starts it is given the first URL entry as JSON.
     */
    private OperationDelegateCallBack slicePlayStartListener;
    /**
     * The last play failure: the cloud's code and message, or the JSON of an answer with no URLs.
     * A later success does not clear it.
     */
    private String playErrorResponse;
    /**
     * playing is true from a successful play until stop or deinit; paused matters only while
     * playing.
     */
    private boolean playing;
    private boolean paused;
    /**
     * Starts at 1; setCloudMute stores any value without checking it.
     */
    private int mute = 1;

    @Override
    public void createCloudDevice(String cachePath, String devId) {
        // Only the device id is kept; the cache path is not used.
        this.devId = devId;
    }

    @Override
    public void deinitCloudCamera() {
        playing = false;
        paused = false;
        business.onDestroy();
    }

    /** No frame is decoded here: the view and the session listener are told nothing. */
    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
    }

    @Override
    public void removeOnP2PCameraListener() {
    }

    @Override
    public void registerSlicePlayStartListener(OperationDelegateCallBack callBack) {
        this.slicePlayStartListener = callBack;
    }

    @Override
    public void unRegisterSlicePlayStartListener() {
        this.slicePlayStartListener = null;
    }

    private static ApiParams params(String api, String devId) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    /**
     * Adapts asyncArrayList to the SDK callback: a failure passes the response's code and message,
     * a success passes the list as it came, possibly null. Unlike in one, the callback must not be
     * null here.
     */
    private <T> void list(ApiParams params, Class<T> cls, IThingResultCallback<List<T>> callback) {
        business.asyncArrayList(params, cls, new Business.ResultListener<java.util.ArrayList<T>>() {
            @Override
            public void onFailure(BusinessResponse response, java.util.ArrayList<T> result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, java.util.ArrayList<T> result, String apiName) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * The same adaptation for a single bean; with a null callback the request is still sent, but
     * nobody is told the result.
     */
    private <T> void one(ApiParams params, Class<T> cls, IThingResultCallback<T> callback) {
        business.asyncRequest(params, cls, new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                if (callback != null) callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getCloudDays(String devId, String timeZoneId, IThingResultCallback<List<CloudDayBean>> callback) {
        // Each query starts from params, which puts devId into the post data.
        ApiParams params = params("thing.m.ipc.cloud.day.list", devId);
        params.putPostData("timeZone", timeZoneId);
        list(params, CloudDayBean.class, callback);
    }

    @Override
    public void getTimeLineInfo(String devId, long startTime, long endTime, IThingResultCallback<List<TimePieceBean>> callback) {
        ApiParams params = params("thing.m.ipc.cloud.timeline.get", devId);
        // The times are posted as the longs given; nothing here converts units.
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        list(params, TimePieceBean.class, callback);
    }

    @Override
    public void getMotionDetectionInfo(String devId, String aiCodes, long startTime, long endTime, int mode, int limit,
            IThingResultCallback<List<TimeRangeBean>> callback) {
        ApiParams params = params("thing.m.ipc.cloud.event.list", devId);
        params.putPostData("aiCodes", aiCodes);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("mode", mode);
        params.putPostData("limit", limit);
        list(params, TimeRangeBean.class, callback);
    }

    @Override
    public void queryAIDetectConfig(String devId, IThingResultCallback<AIDetectConfigBean> callback) {
        one(params("thing.m.ipc.cloud.ai.config.get", devId), AIDetectConfigBean.class, callback);
    }

    @Override
    public void getCloudUrls(String devId, long startTime, long endTime, boolean isEvent, IThingResultCallback<CloudUrlsBean> callback) {
        ApiParams params = params("thing.m.ipc.cloud.urls.get", devId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("isEvent", isEvent);
        one(params, CloudUrlsBean.class, callback);
    }

    @Override
    public void deleteCloudVideo(String devId, long startTime, long endTime, boolean allDay, String timeZoneId,
            IThingResultCallback<String> callback) {
        ApiParams params = params("thing.m.ipc.cloud.video.delete", devId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("allDay", allDay);
        params.putPostData("timeZone", timeZoneId);
        // The delete call answers with plain text, so asyncRequestString is used and the text
        // reaches the callback unparsed.
        business.asyncRequestString(params, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse response, String result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, String result, String apiName) {
                callback.onSuccess(result);
            }
        });
    }

    /** Plays the span when the cloud holds recording files for it; the span with none is refused. */
    @Override
    public void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent, OperationCallBack playCallBack,
            OperationCallBack finishCallBack) {
        // The int bounds widen to long for getCloudUrls. playing changes only inside the callback,
        // so it stays false until the cloud answers.
        getCloudUrls(devId, startTime, endTime, isEvent, new IThingResultCallback<CloudUrlsBean>() {
            @Override
            public void onSuccess(CloudUrlsBean result) {
                // A null answer, a null URL list and an empty list all mean there is nothing to
                // play; the answer itself is kept as JSON for getPlayErrorResponse.
                if (result == null || result.getUrls() == null || result.getUrls().isEmpty()) {
                    playErrorResponse = JSON.toJSONString(result);
                    playCallBack.onFailure(0, 0, ERROR_NOT_PLAYING, CloudCameraImpl.this);
                    return;
                }
                // A new play resets paused, even if the previous span was paused.
                playing = true;
                paused = false;
                // playCallBack hears of the success before the slice listener gets the first URL;
                // finishCallBack is not called anywhere here.
                playCallBack.onSuccess(0, 0, null, CloudCameraImpl.this);
                if (slicePlayStartListener != null) {
                    slicePlayStartListener.onSuccess(0, 0, JSON.toJSONString(result.getUrls().get(0)));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // For example, code "10" with message "timeout" is stored as "10: timeout".
                playErrorResponse = errorCode + ": " + errorMessage;
                playCallBack.onFailure(0, 0, ERROR_NOT_PLAYING, CloudCameraImpl.this);
            }
        });
    }

    @Override
    public String getPlayErrorResponse() {
        return playErrorResponse;
    }

    /**
     * The common reply of the player calls: a null callback is skipped, a success carries data,
     * and every failure carries ERROR_NOT_PLAYING.
     */
    private void answer(boolean ok, String data, OperationDelegateCallBack callBack) {
        if (callBack == null) return;
        if (ok) callBack.onSuccess(0, 0, data);
        else callBack.onFailure(0, 0, ERROR_NOT_PLAYING);
    }

    @Override
    public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
        // Pausing works only while playing and not yet paused, so a second pause fails and leaves
        // paused true.
        boolean ok = playing && !paused;
        if (ok) paused = true;
        answer(ok, null, callBack);
    }

    @Override
    public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
        // Resuming is the mirror case: it needs playing and paused, then clears paused.
        boolean ok = playing && paused;
        if (ok) paused = false;
        answer(ok, null, callBack);
    }

    @Override
    public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
        // Stop always clears both flags but reports success only if something was playing, so a
        // second stop fails.
        boolean ok = playing;
        playing = false;
        paused = false;
        answer(ok, null, callBack);
    }

    @Override
    public int getCloudMute() {
        return mute;
    }

    @Override
    public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
        this.mute = mute;
        // The success carries the new value as text, so 0 gives "0"; it does not depend on
        // playing.
        answer(true, String.valueOf(mute), callBack);
    }

    @Override
    public void setPlayCloudDataSpeed(int speed, OperationCallBack callBack) {
        // The speed is only echoed back as text and stored nowhere; the call fails when nothing is
        // playing.
        if (playing) {
            callBack.onSuccess(0, 0, String.valueOf(speed), this);
        } else {
            callBack.onFailure(0, 0, ERROR_NOT_PLAYING, this);
        }
    }

    /** No frame is decoded here, so there is none to save. */
    @Override
    public void snapshot(String folder, OperationDelegateCallBack callBack) {
        // Always refused with ERROR_NOT_PLAYING, the only error code the player calls report.
        answer(false, null, callBack);
    }

    @Override
    public void snapshotWithConfig(IPCSnapshotConfig config, OperationDelegateCallBack callBack) {
        // Refused like snapshot, whatever the config.
        answer(false, null, callBack);
    }

    @Override
    public void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack) {
        // Recording needs frames too, so both start and stop refuse.
        answer(false, null, callBack);
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        answer(false, null, callBack);
    }

    /** The recording files are not fetched here (the stand-in cloud holds none): a download is refused. */
    @Override
    public void startCloudDataDownload(long startTime, long endTime, String folder, String fileName, OperationCallBack startCallBack,
            ProgressCallBack progressCallBack, OperationCallBack finishCallBack) {
        // Only startCallBack hears the refusal; the progress and finish callbacks are never
        // called.
        startCallBack.onFailure(0, 0, ERROR_NOT_PLAYING, this);
    }

    @Override
    public void stopCloudDataDownload(OperationCallBack callBack) {
        // Stopping also fails, since no download can have started.
        callBack.onFailure(0, 0, ERROR_NOT_PLAYING, this);
    }
}
