/*
 * Drives the playback panel by turning lifecycle calls and the view's button calls into
 * PlayBackPanelModel requests, then feeding each asynchronous result back to the view, either as a
 * VideoPlayStatus or through a dedicated callback. The main path runs from connect to the
 * permission query, then the SD card check, then playDay, which loads the day and passes the first
 * piece to play; when a piece ends, playNext fetches the following one. The connecting, reconnect,
 * permission and eventFilter fields carry state between these asynchronous steps. View calls are
 * guarded by hasView, so results that arrive before attachView or after onDestroy are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;
import com.calverex.smart.ipc.panel.api.playback.contract.IModelListener;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The playback panel's presenter on PlayBackPanelModel: on resume it connects the camera's P2P session
 * (an offline or sleeping camera is said instead), asks for the viewer's rights, checks the SD card
 * (none, formatting or failed is said) and plays the chosen day's recordings from the month's days;
 * a day without recordings is said empty. The page's buttons reach the model through it.
 */
public class PlayBackPresenter implements IPlayBackPresenter, IModelListener {
    private static final String TAG = "[PLAYBACK]PlayBackPresenter";
    /**
     * These two card states get their own messages; checkSdCard decides which other states may be
     * played.
     */
    private static final int SD_NONE = 5;
    private static final int SD_FORMATTING = 4;

    /**
     * Created and owned here, and released in onDestroy after the device is disconnected.
     */
    private final PlayBackPanelModel model;
    private IPlayBackView view;
    /**
     * Set through setLowPowerDevice; a wake-up is only sent when this flag and the model's own
     * low-power check are both true.
     */
    private boolean lowPowerDevice;
    /**
     * True from the moment connectDevice is requested until its result arrives, whether it
     * succeeds or fails; onResume checks it so a pending connection is not started twice.
     */
    private boolean connecting;
    /**
     * Set by the model's connect_try event and by interceptReConnect, and cleared when a connect
     * result arrives; isReconnect reports it.
     */
    private boolean reconnect;
    private boolean busy;
    /**
     * Both rights start as allowed, so the getters report true until the permission query after a
     * successful connection overwrites them.
     */
    private boolean controlPermission = true;
    private boolean watchPermission = true;
    private ICameraStorageCustomListener customListener;
    /**
     * The event kinds passed to getPlaybackDataByDay, where null means unfiltered; later playDay
     * calls from connect and retryPlay reuse whichever filter was set last.
     */
    private List<PlayBackSupportEventBean> eventFilter;

    public PlayBackPresenter(String devId) {
        model = new PlayBackPanelModel(devId);
        // Registering as listener routes the IModelListener callbacks (reconnect, format, sleep,
        // banner) here, while observe delivers keyed events to onLiveData.
        model.setListener(this);
        model.observe(this::onLiveData);
    }

    @Override
    public void attachView(Object view) {
        // The object must implement IPlayBackView, or this cast throws ClassCastException.
        this.view = (IPlayBackView) view;
    }

    private boolean hasView() {
        // This is false before attachView, after onDestroy clears the view, and while the activity
        // is finishing.
        return view != null && !view.isActivityFinishing();
    }

    /**
     * The payload is an error code or message on failures and a PlayBackBean while a piece plays.
     */
    private void status(boolean success, VideoPlayStatus.PlayStatus status, Object object) {
        if (hasView()) view.onPlayVideoStatus(new VideoPlayStatus(success, status, object));
    }

    @Override
    public void onResume() {
        model.onResume();
        model.setMutePause(false);
        // Connects only when there is neither a session nor a pending attempt, so returning to the
        // page reuses an open session.
        if (!model.isConnect() && !connecting) {
            connect();
        }
    }

    @Override
    public void onPause() {
        model.onPause();
    }

    @Override
    public void onDestroy() {
        // The disconnect result is ignored; view is cleared last so any later callbacks find no
        // view.
        model.disConnectDevice().subscribe(null);
        model.onDestroy();
        view = null;
    }

    /** Connects the camera unless it is offline or asleep; then its rights, its SD card and the day. */
    private void connect() {
        // The offline check comes before the sleep check, and both return before connecting is
        // set, so the next onResume tries again.
        if (!model.inOnline()) {
            if (hasView()) view.onDeviceOnlineStatus(CameraDevOnlineStatus.OFFLINE);
            return;
        }
        if (model.isDeviceSleep()) {
            if (hasView()) view.onDeviceOnlineStatus(CameraDevOnlineStatus.SLEEP);
            return;
        }
        if (lowPowerDevice && model.isLowPowerDevice()) {
            // The wake-up is issued before connectDevice so the camera can answer the connection.
            model.wakeupLowPowerDevice();
        }
        connecting = true;
        status(true, VideoPlayStatus.PlayStatus.CONNECTING, null);
        model.connectDevice().subscribe(result -> {
            connecting = false;
            reconnect = false;
            // On failure, the result's second value becomes the payload of a failed CONNECTING
            // status, and no permission query is made.
            if (!Boolean.TRUE.equals(result.getFirst())) {
                status(false, VideoPlayStatus.PlayStatus.CONNECTING, result.getSecond());
                return;
            }
            status(true, VideoPlayStatus.PlayStatus.P2P_CONNECTED, null);
            if (hasView()) view.onMaxScaleFactor(model.getMaxScaleFactor());
            model.hasPermission().subscribe(rights -> {
                // The first value is taken as the watch right and the second as the control right;
                // the fields are stored even when the view is gone, so the getters stay current.
                controlPermission = Boolean.TRUE.equals(rights.getSecond());
                watchPermission = Boolean.TRUE.equals(rights.getFirst());
                if (!hasView()) return;
                view.onHasWatchPermission(Boolean.TRUE.equals(rights.getFirst()));
                view.onHasControlPermission(controlPermission);
                // Without the watch right, the SD card check and playback are skipped.
                if (!Boolean.TRUE.equals(rights.getFirst())) {
                    view.noShareControl();
                    status(true, VideoPlayStatus.PlayStatus.NO_PERMISSION, null);
                    return;
                }
                if (checkSdCard()) {
                    // Plays the model's current day, as set by initStartTime or restart, marked as
                    // not chosen by the user.
                    playDay(model.getCurrentPlayDay(), false);
                }
            });
        });
    }

    /** Whether the SD card can be played; else its state is said. */
    private boolean checkSdCard() {
        // For example, state 5 gives NO_SDCARD, 4 gives SDCARD_FORMAT, 1 or 3 returns true, and
        // any other value such as 0 gives SDCARD_ERROR.
        int state = model.stateSDCard();
        if (state == SD_NONE) {
            status(true, VideoPlayStatus.PlayStatus.NO_SDCARD, null);
            return false;
        }
        if (state == SD_FORMATTING) {
            status(true, VideoPlayStatus.PlayStatus.SDCARD_FORMAT, null);
            return false;
        }
        if (state != 1 && state != 3) {
            status(true, VideoPlayStatus.PlayStatus.SDCARD_ERROR, null);
            return false;
        }
        return true;
    }

    private void playDay(String day, boolean byChoose) {
        // LOADING_STREAM is reported first; byChoose and the current eventFilter are handed
        // through to the model unchanged.
        status(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, null);
        model.getPlaybackDataByDay(day, byChoose, eventFilter).subscribe(result -> {
            if (!result.isSuccess()) {
                // A failed load is reported as RECORD_LOADING with success false and the error
                // code as payload.
                status(false, VideoPlayStatus.PlayStatus.RECORD_LOADING, result.getErrorCode());
                return;
            }
            // Both an empty result and missing data count as a day without recordings.
            if (result.isEmpty() || result.getData() == null) {
                status(true, VideoPlayStatus.PlayStatus.RECORD_EMPTY, null);
                return;
            }
            play(result.getData());
        });
    }

    private void play(TimePieceBean piece) {
        // The bean pairs the model's cached pieces for its current day with the piece being
        // started; it is reused for every status of this piece and handed on to playNext.
        List<TimePieceBean> pieces = model.getPlaybackDataByDayFromCache(model.getCurrentPlayDay());
        PlayBackBean bean = new PlayBackBean(pieces, piece);
        status(true, VideoPlayStatus.PlayStatus.PREVIEW_PLAY, bean);
        model.startPlayback(piece).subscribe(playStatus -> {
            // OVER and FRAME_OVER both lead to playNext; any other status is forwarded, carrying
            // the bean on success and the status's own object otherwise.
            if (playStatus.getStatus() == VideoPlayStatus.PlayStatus.OVER) {
                playNext(bean);
            } else if (playStatus.getStatus() == VideoPlayStatus.PlayStatus.FRAME_OVER) {
                playNext(bean);
            } else {
                status(playStatus.isSuccess(), playStatus.getStatus(), playStatus.isSuccess() ? bean : playStatus.getObject());
            }
        });
    }

    /** After a piece, the next one of the day when the camera does not go on by itself; else the day is over. */
    private void playNext(PlayBackBean last) {
        if (!model.isAutoSeekNextTimeSegment()) {
            status(true, VideoPlayStatus.PlayStatus.OVER, last);
            return;
        }
        TimePieceBean current = model.getCurrentTimePieceBean();
        // The search starts at the current piece's end time, or 0 when the model has none; a found
        // piece goes back through play, repeating the cycle until no next piece exists.
        model.getNextTimePiece(current == null ? 0 : current.getEndTime()).subscribe(next -> {
            if (Boolean.TRUE.equals(next.getFirst()) && next.getSecond() != null) {
                play(next.getSecond());
            } else {
                status(true, VideoPlayStatus.PlayStatus.OVER, last);
            }
        });
    }

    private void onLiveData(String key, Object value) {
        // Model events are dropped while there is no view, including connect_try, which then
        // starts no reconnection.
        if (!hasView()) return;
        switch (key) {
            case "sdcard_status_change":
                // This only re-reports the card state and does not restart playback.
                checkSdCard();
                break;
            case "connect_try":
                reconnect = true;
                connect();
                break;
            case "network_error":
                status(false, VideoPlayStatus.PlayStatus.CONNECTING, null);
                break;
            case "slice_start_play":
                view.isAOVRecord(model.isCurrentSliceAov());
                break;
            case "device_online":
                // Any value other than Boolean TRUE, including null, reports offline; coming
                // online reports nothing here.
                if (!Boolean.TRUE.equals(value)) view.onDeviceOnlineStatus(CameraDevOnlineStatus.OFFLINE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getSdkProvider() {
        return model.deviceType;
    }

    @Override
    public boolean isCameraInit() {
        return model.getP2pCamera() != null;
    }

    @Override
    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }

    @Override
    public String initStartTime(int startTime, boolean destroyCamera) {
        // startTime is in seconds; zero or below clears the current day and returns an empty
        // string.
        if (startTime <= 0) {
            model.setCurrentPlayDay(null, 0);
            return "";
        }
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat text = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Both formats use the camera's time zone, so the day key follows the camera's clock
        // rather than the phone's.
        key.setTimeZone(TimeUtils.getDeviceTimeZone(model.getDevId()));
        text.setTimeZone(TimeUtils.getDeviceTimeZone(model.getDevId()));
        // Multiplying by 1000L widens to long, since 2,000,000,000 seconds times 1000 would
        // overflow an int; for example, 86400 in a UTC device zone gives the key 19700102 and
        // returns 1970-01-02.
        Date date = new Date(startTime * 1000L);
        model.setCurrentPlayDay(key.format(date), startTime);
        return text.format(date);
    }

    @Override
    public boolean isReconnect() {
        return reconnect;
    }

    @Override
    public boolean isInBusy() {
        return busy;
    }

    @Override
    public boolean hasControlPermission() {
        return controlPermission;
    }

    @Override
    public boolean isXvrSubDevice() {
        return model.isXvrSubDevice();
    }

    @Override
    public boolean isSupportAov() {
        return model.isSupportAov();
    }

    @Override
    public void setSupportAov(boolean supportAov) {
        model.setSupportAov(supportAov);
    }

    @Override
    public boolean isAovOfCurrentTimePieceBean() {
        return model.isCurrentSliceAov();
    }

    @Override
    public boolean isSupportPlaySpeed() {
        return model.isSupportPlaySpeed();
    }

    @Override
    public boolean isSupportScaleButton() {
        return model.isSupportScaleButton();
    }

    @Override
    public boolean isSupportEventFilter() {
        return model.isSupportEventFilter();
    }

    @Override
    public boolean isSupportDownload() {
        return model.isSupportDownload();
    }

    @Override
    public boolean isSupportDeleteByDay() {
        return model.isSupportDeleteByDay();
    }

    @Override
    public QuickPlayBackConfigBean getQuickPlayConfig() {
        return model.getQuickPlayConfig();
    }

    @Override
    public VideoPlayStatus.PlayStatus getPlayStatus() {
        return model.getPlayStatus();
    }

    @Override
    public List<PlayVideoSpeed.Speed> getSupportSpeed() {
        return model.getSupportSpeed();
    }

    @Override
    public int currentPlayBackSpeed() {
        return model.getCurrentSpeed();
    }

    @Override
    public void setPlayBackSpeed(PlayVideoSpeed.Speed speed) {
        model.setPlayBackSpeed(speed).subscribe(result -> {
            if (hasView()) view.onPlayBackSpeed(result);
        });
    }

    @Override
    public void generateMonitor(Object monitor) {
        model.generateMonitor(monitor);
    }

    @Override
    public void getPlayBackCalendarDataFromMonth(boolean showLoading, int year, int month) {
        // The loading indicator is shown, and later hidden, only when the caller asks for it.
        if (showLoading && hasView()) view.showLoading();
        model.getPlayBackCalendarDataFromMonth(year, month).subscribe(data -> {
            if (!hasView()) return;
            if (showLoading) view.hideLoading();
            view.onPlayBackCalendarDataFromMonth(data.getCalendarData());
            view.onPlayBackDateList(data.getDates());
        });
    }

    @Override
    public void startPlayBack(String day, boolean byChoose) {
        // Playing without a filter clears the stored one so later reloads are unfiltered too.
        eventFilter = null;
        restart(day, byChoose);
    }

    @Override
    public void startPlayBackWithEventFilter(String day, boolean byChoose, List<PlayBackSupportEventBean> events) {
        eventFilter = events;
        restart(day, byChoose);
    }

    /**
     * Without a session, the day is stored with start second 0 and connect plays it after its
     * checks, but with byChoose false; with a session, current playback is stopped before the card
     * is checked and the day loaded.
     */
    private void restart(String day, boolean byChoose) {
        if (!model.isConnect()) {
            model.setCurrentPlayDay(day, 0);
            connect();
            return;
        }
        model.stopPlayback().subscribe(stopped -> {
            if (checkSdCard()) playDay(day, byChoose);
        });
    }

    @Override
    public void playBackPauseOrResume(boolean pause) {
        model.playBackPauseOrResume(pause).subscribe(result -> {
            if (hasView()) view.onPlayVideoStatus(result);
        });
    }

    @Override
    public void seekPlayVideo(TimePieceBean piece) {
        // A seek is ignored for a null piece or when there is no session; the piece is played
        // directly after stopping, without reloading the day or checking the card.
        if (piece == null || !model.isConnect()) return;
        model.stopPlayback().subscribe(stopped -> play(piece));
    }

    @Override
    public boolean isSupportPlayBackV2() {
        return model.isSupportPlayBackV2();
    }

    @Override
    public boolean isDPSupportByCode(String dpCode) {
        return model.isDPSupportByCode(dpCode);
    }

    @Override
    public boolean getRecordSwitch() {
        return model.getRecordSwitch();
    }

    @Override
    public VideoPlayStatus.PlayStatus checkPlayStatus() {
        // Toggles between PLAY and PAUSE and retries from any other state; it returns the status
        // seen before the toggle.
        VideoPlayStatus.PlayStatus status = model.getPlayStatus();
        if (status == VideoPlayStatus.PlayStatus.PLAY) {
            playBackPauseOrResume(true);
        } else if (status == VideoPlayStatus.PlayStatus.PAUSE) {
            playBackPauseOrResume(false);
        } else {
            retryPlay();
        }
        return status;
    }

    @Override
    public boolean hasWatchPermission() {
        return watchPermission;
    }

    @Override
    public boolean isShareDevice() {
        return model.isShare();
    }

    @Override
    public boolean isSupportPickup(String devId) {
        // Returns false when the SDK has no camera instance; the config is read for the given
        // devId, not the model's.
        return ThingIPCSdk.getCameraInstance() != null && ThingIPCSdk.getCameraInstance().getCameraConfig(devId).isSupportPickup();
    }

    @Override
    public ICameraStorageCustomListener getCustomListener() {
        return customListener;
    }

    @Override
    public void setCustomListener(ICameraStorageCustomListener listener) {
        customListener = listener;
    }

    @Override
    public void goPlaybackSet(Activity activity, String devId) {
        UrlRouterUtils.gotoActivityWithDevId(activity, devId, "camera_storage");
    }

    @Override
    public void setHidden(boolean hidden) {
        // a tab put out of sight stops playing (the storage panel's other tab plays instead)
        if (hidden && model.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY) {
            playBackPauseOrResume(true);
        }
    }

    @Override
    public void retryPlay() {
        // With no session this falls back to the full connect path; otherwise it checks the card
        // and reloads the current day.
        if (!model.isConnect()) {
            connect();
        } else if (checkSdCard()) {
            playDay(model.getCurrentPlayDay(), false);
        }
    }

    @Override
    public void videoViewClick(boolean isPortrait, VideoClickCallback callback) {
        // The callback receives the model's current play status and is skipped when null.
        if (callback != null) callback.onResult(new VideoStatusBean(model.getPlayStatus()));
    }

    @Override
    public void switchMute() {
        // Requests the opposite of the model's mute state; the view receives both flags from the
        // result.
        model.setMute(!model.isMuting()).subscribe(result -> {
            if (hasView()) view.onMuteStatus(Boolean.TRUE.equals(result.getFirst()), Boolean.TRUE.equals(result.getSecond()));
        });
    }

    @Override
    public void snapshot(Context context, int type, String directory) {
        model.snapShoot(context, type, directory).subscribe(result -> {
            if (hasView()) view.onSnapShootResult(Boolean.TRUE.equals(result.getFirst()), result.getSecond());
        });
    }

    @Override
    public boolean isRecording() {
        return model.isRecording();
    }

    @Override
    public void startVideoRecord(Context context, int type, String directory, String fileName) {
        model.startVideoRecord(context, type, directory, fileName).subscribe(result -> {
            boolean ok = Boolean.TRUE.equals(result.getFirst());
            // The first flag marks a start; the code is 0 on success, otherwise it is parsed from
            // the result's message, falling back to -1.
            if (hasView()) view.onRecordStatus(new PlayBackRecordStatus(true, ok, result.getSecond(), ok ? 0 : parseCode(result.getSecond()), model.getPlayStatus()));
        });
    }

    @Override
    public void stopRecordVideo(boolean notify) {
        model.stopVideoRecord().subscribe(result -> {
            boolean ok = Boolean.TRUE.equals(result.getFirst());
            // The view hears about a stop only when notify is true.
            if (notify && hasView()) view.onRecordStatus(new PlayBackRecordStatus(false, ok, result.getSecond(), ok ? 0 : parseCode(result.getSecond()), model.getPlayStatus()));
        });
    }

    private static int parseCode(String code) {
        // Both a null and a non-numeric string throw NumberFormatException here, so either yields
        // -1.
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public boolean isDownloading() {
        return model.isDownloading();
    }

    @Override
    public void startDownload(long startTime, long endTime) {
        model.startPlayBackDownload(startTime, endTime).subscribe(result -> {
            if (hasView()) view.onDownLoadResult(result);
        });
    }

    @Override
    public void stopDownLoad() {
        model.stopPlayBackDownload().subscribe(result -> {
            if (hasView()) view.onDownLoadResult(result);
        });
    }

    @Override
    public void deleteCurrentDayData() {
        // The day is captured before deleting so the replay uses the same day, even if the model's
        // current day changes meanwhile.
        String day = model.getCurrentPlayDay();
        model.deleteByDay(day).subscribe(ok -> {
            if (!hasView()) return;
            view.onDeleteDataResult(Boolean.TRUE.equals(ok));
            if (Boolean.TRUE.equals(ok)) {
                // After a successful delete, the current piece is dropped and the day restarts as
                // user-chosen; startPlayBack also clears any event filter.
                model.deleteCurrentTimePieceBean();
                startPlayBack(day, true);
            }
        });
    }

    @Override
    public void formatSdCard() {
        model.formatSDCard();
        // SDCARD_FORMAT is reported as soon as the request is sent; progress arrives later through
        // onSdcardFormatPercent.
        status(true, VideoPlayStatus.PlayStatus.SDCARD_FORMAT, null);
    }

    @Override
    public void requestSDFormatPercent() {
        model.requestSDFormatPercent();
    }

    @Override
    public void queryEventInfo() {
        model.getEventInfoList().subscribe(events -> {
            // A null list is reported as unsupported.
            if (hasView()) view.onSupportEventInfo(events != null, events);
        });
    }

    @Override
    public void queryCloudStorageStatus() {
        model.queryCloudStorageStatus().subscribe(bean -> {
            // A null bean or a status of 0 both report that no cloud storage was bought.
            if (hasView()) view.hasBuycloudStorage(bean != null && bean.getStatus() != 0);
        });
    }

    @Override
    public void queryBannerInfo(String devId) {
        // The answer comes back through onBannerInfoSuccess or onBannerInfoFail.
        model.getBannerInfo(devId);
    }

    // IModelListener

    @Override
    public boolean interceptReConnect() {
        // Reconnects on the model's request and returns true; unlike onResume, this does not check
        // connecting first.
        reconnect = true;
        connect();
        return true;
    }

    @Override
    public void onSdcardFormat(boolean success, String message) {
        if (hasView()) view.onSdcardFormat(success, message);
    }

    @Override
    public void onSdcardFormatPercent(boolean success, String percent) {
        if (!hasView()) return;
        // An empty or null percent shows 0, while a non-numeric one shows -1 through parseCode;
        // for example, "45" shows 45.
        int value = TextUtils.isEmpty(percent) ? 0 : parseCode(percent);
        view.onSdcardFormatPercent(success, value);
    }

    @Override
    public void onDevSleep(boolean sleep, String source, String message) {
        if (hasView()) view.onDevSleepStatus(sleep);
    }

    @Override
    public void onBannerInfoSuccess(CameraCloudBannerBean bean) {
        if (hasView()) view.onBannerInfoSuccess(bean);
    }

    @Override
    public void onBannerInfoFail(CameraCloudBannerBean bean) {
        if (hasView()) view.onBannerInfoFail(bean);
    }
}
