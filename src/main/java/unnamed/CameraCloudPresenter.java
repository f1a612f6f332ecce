/*
 * Turns the cloud storage page's user actions into calls on the cloud model, and turns the model's
 * answers into view updates. The answers are posted to this presenter's SafeHandler as message
 * codes, with arg1 set to 0 for success and a payload in obj. attachMV must come before onResume:
 * the first onResume loads the service state, which chains on to the day list, the chosen day's
 * pieces and events, and playback. The fields hold the state the page reads back, such as
 * permissions, control visibility and the requested start time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus.PlayStatus;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectEventBean;

import java.util.HashMap;
import java.util.List;

/**
 * The cloud storage page's presenter (CameraCloudActivity) on the cloud model (CameraCloudModel), whose answers
 * arrive on this presenter's handler by their message codes. The page starts with the camera's cloud service state:
 * with no service (10001) it shows the offer; with a service, running (10010) or expired, the recorded days, the
 * last of them chosen, its pieces on the time bar and its events in the list, and the chosen recording played.
 */
public class CameraCloudPresenter implements ICameraCloudPresenter<ICameraCloudView, ICameraCloudModel, DetectEventBean>,
        Handler.Callback {
    /** The cloud service states (CloudStatusBean) and the day list states the model answers (CameraCloudManager's). */
    static final int CLOUD_NO_SERVICE = 10001;
    static final int CLOUD_RUNNING = 10010;
    /**
     * Used as the state whenever a message's obj is not an Integer or the answer failed, so the
     * view shows the failed-days state.
     */
    static final int DAYS_ERROR = 10006;

    private final Context context;
    private final String devId;
    /**
     * This presenter is the handler's callback. handleMessage also ignores every message while the
     * view or model is null.
     */
    private final SafeHandler handler = new SafeHandler(this);
    private ICameraCloudView view;
    private ICameraCloudModel model;
    /** The recording the page was opened on (seconds; -1: the chosen day's first). */
    private int startTime = -1;
    /**
     * Set on the first onResume so the service state loads only once from there; later loads go
     * through retry, including after a successful delete.
     */
    private boolean started;
    /**
     * Stays true until message 2221 says otherwise; getPermission returns it.
     */
    private boolean managePermission = true;
    /**
     * Tracks whether the player's controls are visible, as videoViewClick works it out; a
     * successful play start (2076) sets it back to true.
     */
    private boolean controlsShown = true;
    private String bizType = "camera";
    private ICameraStorageCustomListener customListener;
    /**
     * Stays true until message 2220 says otherwise; hasWatchPermission returns it.
     */
    private boolean watchPermission = true;
    /**
     * Only stored and returned here, through setRequestData and isRequestData.
     */
    private boolean requestData;

    public CameraCloudPresenter(Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    @Override
    public SafeHandler getHandler() {
        return handler;
    }

    @Override
    public void attachMV(ICameraCloudView view, ICameraCloudModel model) {
        this.view = view;
        this.model = model;
        // The model sets up its cloud camera as soon as the view and model are attached, before
        // any onResume.
        model.initCloudCamera();
    }

    @Override
    public void setTimeRangeBeanStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onResume() {
        model.onResume();
        // On the first resume the page loads from the service state. On a later resume, a paused
        // video is resumed only when the model's isClickPause is false.
        if (!started) {
            started = true;
            loadCloudState();
        } else if (model.getPlayState() == PlayStatus.PLAY_PAUSE && !model.isClickPause()) {
            model.resumePlayCloudVideo();
        }
    }

    @Override
    public void onPause() {
        model.onPause();
    }

    @Override
    public void onDestroy() {
        // The handler is destroyed first; then playback stops without a callback and the model is
        // released. The null check covers a presenter destroyed before attachMV.
        handler.destroy();
        if (model != null) {
            model.stopPlayCloudVideoWithoutCall();
            model.onDestroy();
        }
    }

    private void loadCloudState() {
        model.getCloudStorageState();
    }

    @Override
    public void generateMonitor(Object monitor) {
        model.generateMonitor(monitor);
    }

    @Override
    public int getSdkProvider() {
        return model.getSdkProvider();
    }

    @Override
    public void getShareControlPermission() {
        model.getShareControlPermission();
    }

    @Override
    public boolean getPermission() {
        return managePermission;
    }

    @Override
    public PlayStatus getPlayState() {
        return model.getPlayState();
    }

    @Override
    public boolean isRequestMotionDetect() {
        return model.isRequestMotionDetect();
    }

    @Override
    public AIDetectConfigBean getAIDetectConfigBean() {
        return model.getAIDetectConfigBean();
    }

    @Override
    public String getSelectedAiCodes() {
        return model.getSelectedAiCodes();
    }

    @Override
    public boolean getMotionSwitch() {
        return model.getMotionSwitch();
    }

    @Override
    public boolean isDPSupportByCode(String dpCode) {
        return model.isDPSupportByCode(dpCode);
    }

    @Override
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /** As the storage panel tells it: the biz type doorLock, in any case. */
    @Override
    public boolean isDoorLockBizType() {
        return "doorLock".equalsIgnoreCase(bizType);
    }

    @Override
    public void setCustomListener(ICameraStorageCustomListener customListener) {
        this.customListener = customListener;
    }

    @Override
    public ICameraStorageCustomListener getCloudCustomListener() {
        return customListener;
    }

    @Override
    public boolean isRecording() {
        return model.isRecording();
    }

    @Override
    public long getCurrentPlayTimestamp() {
        return model.getCurrentPlayTimestamp();
    }

    @Override
    public int getLastMultiple() {
        return model.getLastMultiple();
    }

    @Override
    public List<CloudDayBean> getCloudDays() {
        return model.getCloudStorageDays();
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return model.getCurrentCloudBean();
    }

    /** Another day: its pieces and events are asked for, and its first recording played once they come. */
    @Override
    public void selectCloudDay(CloudDayBean day) {
        // The opening start time applies only to the first day loaded, so a day picked by hand
        // plays from its first piece.
        startTime = -1;
        model.stopPlayCloudVideoWithoutCall();
        model.clearTimeRangeData();
        loadDay(day);
    }

    private void loadDay(CloudDayBean day) {
        model.setCurrentCloudBean(day);
        List<CloudDayBean> days = model.getCloudStorageDays();
        // The view marks the day by its index in the model's list, which is -1 if the day is not
        // in that list.
        view.updateDayListView(days.indexOf(day), day, days);
        long dayStart = day.getCurrentStartDayTime();
        // A day spans its start plus 86399 seconds; for example, a day starting at 3600 ends at
        // 89999.
        long dayEnd = dayStart + 24 * 3600 - 1;
        // The view shows loading at once, while the pieces (2074) and the events (2073) arrive as
        // separate answers.
        view.onVideoPlayStatus(new CloudVideoPlayStatus(PlayStatus.LOADING_STREAM, null));
        model.getTimeLineInfo(dayStart, dayEnd);
        model.getMotionDetectByRange(dayStart, dayEnd);
    }

    @Override
    public void playByTimePieceData(TimePieceBean timePiece) {
        // The piece is handed to the model first, then playback is asked for from its play time to
        // its end time, flagged as an event or not.
        model.setWaitingTimePiece(timePiece);
        model.playCloudDataWithStartTime(timePiece.getPlayTime(), timePiece.getEndTime(), timePiece.isEvent());
    }

    @Override
    public void playByTimeRangeData(TimeRangeBean timeRange) {
        // An event range becomes a piece that plays from its start to its end and is marked as an
        // event, so both paths end in playByTimePieceData.
        TimePieceBean piece = new TimePieceBean();
        piece.setStartTime(timeRange.getStartTime());
        piece.setPlayTime(timeRange.getStartTime());
        piece.setEndTime(timeRange.getEndTime());
        piece.setEvent(true);
        playByTimePieceData(piece);
    }

    @Override
    public void aiTagFilter(HashMap<AIDetectEventBean, Boolean> selection) {
        // Copies the sheet's choices onto the tags, reading a null value as not selected. The
        // model then filters its AI pieces by those tags, and the time bar redraws from the
        // result.
        for (java.util.Map.Entry<AIDetectEventBean, Boolean> e : selection.entrySet()) {
            e.getKey().setSelected(Boolean.TRUE.equals(e.getValue()));
        }
        model.getMotionDetectLocalByAITag();
        view.updateAITimerRuler(model.getmAITimePieceList());
    }

    /** The tapped tag's check turns over in the sheet's selection (the list redraws from it). */
    @Override
    public void aiTagItemClick(boolean isSelected, AIDetectEventBean tag, HashMap<AIDetectEventBean, Boolean> selection) {
        selection.put(tag, !isSelected);
    }

    /** A tap on the video shows hidden controls; in landscape a tap on shown controls hides them. */
    @Override
    public void videoViewClick(boolean isPortrait) {
        // The view is given the state from before the tap. In portrait the controls always end up
        // shown; in landscape, shown becomes hidden and hidden becomes shown.
        boolean shown = controlsShown;
        view.onVideoViewClick(shown, model.isRecording(), !isPortrait);
        controlsShown = !shown || isPortrait;
    }

    @Override
    public void pauseVideo() {
        // Only a playing video pauses; this path passes false to pausePlayCloudVideo, while
        // pauseOrResumeVideo passes true.
        if (model.getPlayState() == PlayStatus.PLAYING) {
            model.pausePlayCloudVideo(false);
        }
    }

    @Override
    public void resumeVideo() {
        if (model.getPlayState() == PlayStatus.PLAY_PAUSE) {
            model.resumePlayCloudVideo();
        }
    }

    @Override
    public void pauseOrResumeVideo() {
        // The tap toggles by play state; in any state other than playing or paused it does
        // nothing.
        if (model.getPlayState() == PlayStatus.PLAYING) {
            model.pausePlayCloudVideo(true);
        } else if (model.getPlayState() == PlayStatus.PLAY_PAUSE) {
            model.resumePlayCloudVideo();
        }
    }

    /** Starts again from the cloud service state (the retry of an error). */
    @Override
    public void retry() {
        // Playback and the time bar data are cleared before the reload, so the new day list starts
        // from an empty player.
        model.stopPlayCloudVideoWithoutCall();
        model.clearTimeRangeData();
        loadCloudState();
    }

    @Override
    public void switchMuteValue() {
        model.switchMuteValue();
    }

    @Override
    public void setPlayCloudDataSpeed(int speed) {
        model.setPlayCloudDataSpeed(speed);
    }

    @Override
    public void snapshotClick() {
        model.snapshot();
    }

    @Override
    public void snapshotSilence(OperationDelegateCallBack callBack) {
        model.snapshotSilence(callBack);
    }

    /** Starts recording the played video to the phone, or stops a recording under way; only while it plays. */
    @Override
    public void handleRecordClick() {
        if (model.isRecording()) {
            model.stopCloudRecordLocalMP4();
        } else if (model.getPlayState() == PlayStatus.PLAYING) {
            model.startCloudRecordLocalMP4();
        }
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        model.stopCloudRecordLocalMP4();
    }

    @Override
    public void startCloudDataDownload(long startTime, long endTime) {
        model.startCloudDataDownload(startTime, endTime);
    }

    @Override
    public void cancelDownload() {
        // Stopping is asked for only while a download runs; the cancel answer comes back as 2203.
        if (model.isDownloading()) {
            model.stopCloudDataDownload();
        }
    }

    /** The chosen day's recordings, all of them, once the user confirms. */
    @Override
    public void deleteToday(CloudDeleteStatus.IDeleteStatusListener listener) {
        CloudDayBean day = model.getCurrentCloudBean();
        if (day == null) {
            return;
        }
        long dayStart = day.getCurrentStartDayTime();
        // Covers the whole chosen day with allDay set to true; with no day chosen nothing happens
        // and the listener is never called.
        checkDelete(true, dayStart, dayStart + 24 * 3600 - 1, listener);
    }

    /** A span of recordings (seconds), once the user confirms; a span that ends before it starts is refused. */
    @Override
    public void deleteSelect(long startTime, long endTime, CloudDeleteStatus.IDeleteStatusListener listener) {
        // Equal times count as an empty span and are refused too; the refusal's callback ignores
        // the user's answer.
        if (endTime <= startTime) {
            listener.onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus.DELETE_TIME_RANGE_ERROR, startTime, endTime,
                    false, false, confirmed -> { });
            return;
        }
        checkDelete(false, startTime, endTime, listener);
    }

    private void checkDelete(boolean allDay, long startTime, long endTime, CloudDeleteStatus.IDeleteStatusListener listener) {
        // hasAI is true when the model holds any AI pieces at all, whatever span is being deleted.
        boolean hasAI = !model.getmAITimePieceList().isEmpty();
        listener.onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus.DELETE_TIME_RECHECK, startTime, endTime, allDay, hasAI,
                confirmed -> {
                    // Deletion starts only once the user confirms. Its answer arrives as 2210, and
                    // a success reloads the page through retry.
                    if (confirmed) {
                        model.deleteSelectCloudData(allDay, startTime, endTime);
                    }
                });
    }

    @Override
    public void getCloudStorageUrl(long homeId) {
        model.getCloudStorageUrl(homeId);
    }

    @Override
    public void getCloudUrls(long startTime, long endTime) {
        model.getCloudUrls(startTime, endTime);
    }

    /** The camera's detection settings (the motion detection page), whose answer the page gets back (10001). */
    @Override
    public void goAIDetectConfig(long homeId) {
        UrlRouterUtils.gotoCameraMotionActivity(context, devId, CameraUIThemeUtils.getCurrentThemeId(), 10001);
    }

    @Override
    public void detectTagFilter(HashMap<DetectEventBean, Boolean> selection) {
        model.getMotionDetectLocalByDetectTag();
    }

    @Override
    public void detectTagItemClick(boolean isSelected, DetectEventBean bean, HashMap<DetectEventBean, Boolean> selection) {
        // Stores isSelected exactly as passed, whereas aiTagItemClick stores its inverse.
        selection.put(bean, isSelected);
    }

    private void play(CloudVideoPlayStatus.PlayStatus status) {
        view.onVideoPlayStatus(new CloudVideoPlayStatus(status, null));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive before attachMV, or while the view is null, are left unhandled.
        if (view == null || model == null) {
            return false;
        }
        // For every code below, arg1 0 means success and obj carries that code's payload.
        boolean ok = msg.arg1 == 0;
        switch (msg.what) {
            case 2100: {
                // the cloud service state: none shows the offer; running or expired asks for the recorded days
                int state = msg.obj instanceof Integer ? (Integer) msg.obj : DAYS_ERROR;
                // For example: success with 10010 asks for the days and the AI tag list. Success
                // with 10001 shows the no-service view with 10001, and any failure shows it with
                // 10006 whatever the state.
                if (ok && state != CLOUD_NO_SERVICE) {
                    model.getCloudStorageDayList(state);
                    model.queryAITagList();
                } else {
                    view.showNoCloudDataView(ok ? state : DAYS_ERROR);
                }
                break;
            }
            case 2072: {
                // the recorded days: 10003/10004 have days (the last one is chosen), 10002/10005 none, 10006 failed
                int state = msg.obj instanceof Integer ? (Integer) msg.obj : DAYS_ERROR;
                // The view always gets the day-list state first; then either the last day loads,
                // or the player shows that there is no recording.
                view.showNoCloudDataView(state);
                List<CloudDayBean> days = model.getCloudStorageDays();
                if (ok && !days.isEmpty()) {
                    // The last entry is chosen, so with three days the one at index 2 loads.
                    loadDay(days.get(days.size() - 1));
                } else {
                    play(PlayStatus.RECORD_EMPTY);
                }
                break;
            }
            case 2074: {
                // the day's pieces: the time bar shows them, and the first (or the one the page was opened on) plays
                if (!ok) {
                    play(PlayStatus.LOAD_STREAM_FAIL);
                } else if (msg.obj == null) {
                    play(PlayStatus.RECORD_EMPTY);
                } else {
                    TimePieceBean first = (TimePieceBean) msg.obj;
                    view.updateTimerRuler(model.getmTimePieceList(), first.getStartTime());
                    // A start time set through setTimeRangeBeanStartTime plays once and is then
                    // cleared, so later days start from -1. A value of 0 or below counts as unset.
                    if (startTime > 0) {
                        model.playCloudDataWithStartTime(startTime, -1, false);
                        startTime = -1;
                    } else {
                        model.playCloudDataWithStartTime(-1, -1, false);
                    }
                }
                break;
            }
            case 2075:
                view.updateAITimerRuler(model.getmAITimePieceList());
                break;
            case 2073: {
                // the day's events (an empty list when none or failed)
                CloudDayBean day = model.getCurrentCloudBean();
                String dayText = day == null ? "" : day.getUploadDay();
                // On failure both lists go to the view as null, together with the day's label,
                // which is empty when no day is chosen.
                if (msg.arg1 == 0) {
                    view.updateTimeRangeListView(model.getmTimeRangeList(), model.getTimeRangeGroupList(), dayText);
                } else {
                    view.updateTimeRangeListView(null, null, dayText);
                }
                break;
            }
            case 2224:
                view.updateAITag(model.getAIDetectConfigBean());
                break;
            case 2076:
                if (ok) {
                    // A new stream starts with the controls shown, matching what videoViewClick
                    // expects next.
                    controlsShown = true;
                    play(PlayStatus.PREVIEW_PLAY);
                } else {
                    view.onVideoPlayStatus(new CloudVideoPlayStatus(PlayStatus.PREVIEW_PLAY_ERROR,
                            msg.obj == null ? null : String.valueOf(msg.obj)));
                }
                break;
            case 2077:
                play(PlayStatus.PLAY_PAUSE);
                break;
            case 2078:
                play(PlayStatus.PLAY_RESUME);
                break;
            case 2079:
                play(ok ? PlayStatus.STOP_PLAY_SUCCESS : PlayStatus.STOP_PLAY_ERROR);
                break;
            case 2111:
                view.onRecVideoFirstFrame();
                view.onViewFrameInfo(true, model.getCurrentPlayTimestamp(), true);
                break;
            case 2024:
                // On success obj holds the new mute value as an Integer; on failure the model's
                // current value is shown instead.
                view.onMuteStatus(ok, ok ? (Integer) msg.obj : model.getMuteValue());
                break;
            case 2211:
                view.onSpeedPlay(ok, model.getLastMultiple());
                break;
            case 2017:
                view.onSnapShotResult(ok, false, ok ? (String) msg.obj : null);
                break;
            case 2019:
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.PREVIEW_RECORD));
                break;
            case 2018:
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.PREVIEW_ERROR));
                break;
            case 2020:
                view.onRecordStatus(new CloudRecordStatus(ok ? CloudRecordStatus.RecordStatus.RECORD_END_SUCCESS
                        : CloudRecordStatus.RecordStatus.RECORD_END_ERROR));
                break;
            case 2029:
                // the video's size changed while recording: the recording is ended
                view.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.RECORD_INTERCEPT));
                break;
            case 2200:
                // The start answer always passes obj as text, which becomes "null" when obj is
                // null.
                view.onDownLoadStatus(new CloudDownLoadStatus(ok ? CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_START_SUCCESS
                        : CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_START_ERROR, 0, String.valueOf(msg.obj)));
                break;
            case 2201:
                // obj carries the progress as an Integer.
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_PROGRESS,
                        (Integer) msg.obj, null));
                break;
            case 2202:
                // The end is reported at 100 percent progress either way, with error text only on
                // failure.
                view.onDownLoadStatus(new CloudDownLoadStatus(ok ? CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_END_SUCCESS
                        : CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_END_ERROR, 100, ok ? null : String.valueOf(msg.obj)));
                break;
            case 2203:
                view.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_CANCEL, 0, null));
                break;
            case 2210:
                view.onDeleteStatus(ok ? CloudDeleteStatus.DeleteStatus.DELETE_TIME_SUCCESS
                        : CloudDeleteStatus.DeleteStatus.DELETE_TIME_ERROR, ok ? null : (String) msg.obj);
                if (ok) {
                    // A successful delete reloads from the service state, which also stops
                    // playback and clears the time bar.
                    retry();
                }
                break;
            case 2220: {
                // Anything other than Boolean.TRUE, null included, denies watching, and the player
                // then shows the no-permission state.
                boolean watch = Boolean.TRUE.equals(msg.obj);
                watchPermission = watch;
                view.onHasWatchPermission(watch);
                if (!watch) {
                    view.showNoPermission();
                    view.onVideoPlayStatus(new CloudVideoPlayStatus(PlayStatus.PLAY_NO_PERMISSION, null));
                }
                break;
            }
            case 2221:
                // The same rule applies: only Boolean.TRUE grants management, and getPermission
                // returns the result.
                managePermission = Boolean.TRUE.equals(msg.obj);
                view.onHasControlPermission(managePermission);
                break;
            case 2092:
                view.onCloudStorageUrl(ok, ok ? (String) msg.obj : null);
                break;
            default:
                // Unknown codes return false, so the message is not reported as handled.
                return false;
        }
        return true;
    }

    @Override
    public String getDevId() {
        return devId;
    }

    @Override
    public boolean hasWatchPermission() {
        return watchPermission;
    }

    @Override
    public boolean isRequestData() {
        return requestData;
    }

    @Override
    public void setRequestData(boolean requestData) {
        this.requestData = requestData;
    }

    @Override
    public void queryBannerInfo(String devId) {
        model.getBannerInfo(devId);
    }

    @Override
    public void tryPlayCloudDataFromBackground() {
        // The same condition as a later onResume: a paused video resumes only while isClickPause
        // is false.
        if (model.getPlayState() == PlayStatus.PLAY_PAUSE && !model.isClickPause()) {
            model.resumePlayCloudVideo();
        }
    }

    @Override
    public boolean isSupportAov() {
        return model.isSupportAov();
    }
}
