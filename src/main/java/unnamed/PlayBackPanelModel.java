/*
 * Backs the playback panel for one camera: it drives the P2P connection for playback and its
 * controls, and tests bits of the device's cached localStorage value to decide which features
 * exist. Asynchronous operations run as ActionTasks on the io pool, are completed by device
 * callbacks and deliver on the main thread. Day time pieces and month recording days live in two
 * concurrent caches that reconnects, disconnects and deletes clear. Current day, piece, play
 * status and speed are shared by panel calls and callbacks, and SD card, sleep and network events
 * reach the listener or live data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.business.PanelBusiness;
import com.calverex.smart.camera.base.utils.DeviceExtendsKt;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.panelimpl.playback.model.tool.PlayBackDataQueryHelper;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerApi;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IModelListener;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class PlayBackPanelModel extends BasePanelModel implements IPlayBackModel ,NetWorkStatusEvent {

    protected String logTag = "[PLAYBACK]PlayBackPanelModel";
    /**
     * SharePermissionTask creates this lazily, and it is set back to null on a failed permission
     * query or in onDestroy; null makes the next permission check query the server again.
     */
    PanelBusiness panelBusiness;
    /**
     * Mute value last reported by the device: 0 means sound on and anything else muted, so the
     * initial 1 makes isMuting true before any setMute result arrives.
     */
    private int muteMode = 1;
    private ICameraP2P.PLAYMODE mPlayMode = ICameraP2P.PLAYMODE.PLAYBACK;

    /**
     * Day key of the day being played; it is the key looked up in playbackDataCache, so pieces
     * cached under another day key are kept but not picked.
     */
    private String currentPlayDay;

    /**
     * Piece last handed to startPlayback; pickTimePiece keeps it when set, and getNextTimePiece
     * steps forward from it by matching start time.
     */
    private TimePieceBean currentTimePiece;
    /**
     * Set from the videoType field of each slice-start event, and left at its last value when an
     * event lacks that field.
     */
    private boolean currentSliceAov;

    /**
     * Built once by loadSupportSpeeds and never rebuilt, so later changes to localStorage do not
     * change the speed list.
     */
    private List<Integer> supportSpeedList;
    /**
     * Holds a device speed index, a key of indexSpeedMap, not a multiplier; it starts at index 1
     * (THING_SPEED_10TIMES).
     */
    private int currentSpeed = 1;
    /**
     * Maps the device speed index to the speed enum; the index is what setPlayBackSpeed sends to
     * the device, for example 3 is sent for THING_SPEED_20TIMES.
     */
    private final Map<Integer, PlayVideoSpeed.Speed> indexSpeedMap = new HashMap<Integer, PlayVideoSpeed.Speed>() {{
        put(0, PlayVideoSpeed.Speed.THING_SPEED_05TIMES);
        put(1, PlayVideoSpeed.Speed.THING_SPEED_10TIMES);
        put(3, PlayVideoSpeed.Speed.THING_SPEED_20TIMES);
        put(8, PlayVideoSpeed.Speed.THING_SPEED_80TIMES);
        put(7, PlayVideoSpeed.Speed.THING_SPEED_40TIMES);
        put(9, PlayVideoSpeed.Speed.THING_SPEED_160TIMES);
        put(10, PlayVideoSpeed.Speed.THING_SPEED_320TIMES);
        put(2, PlayVideoSpeed.Speed.THING_SPEED_15TIMES);
    }};
    /**
     * Reverse of indexSpeedMap, but filled only by loadSupportSpeeds; until that has run,
     * setPlayBackSpeed finds no entry and sends index 1.
     */
    private final Map<PlayVideoSpeed.Speed, Integer> speedIndexMap = new ConcurrentHashMap<>();
    private boolean recording;
    /**
     * Volatile because device callbacks write it while panel calls read it; stopPlayBackDownload
     * only contacts the device while it is true.
     */
    private volatile boolean downloading = false;
    /**
     * Requested start position from setCurrentPlayDay; pickTimePiece consumes it once and resets
     * it to 0, and values of 0 or less are ignored.
     */
    private int startPlayTime = 0;
    private IModelListener listener;
    private VideoPlayStatus.PlayStatus playStatus = VideoPlayStatus.PlayStatus.NONE;

    /**
     * Both start true; SharePermissionCallback overwrites them from the server's entries, and
     * onDestroy sets watchAuthorized to false.
     */
    boolean watchAuthorized = true;
    boolean manageAuthorized = true;

    private IThingCloudCamera cloudCamera;

    private CameraCloudBannerApi mCloudBannerApi;

    /**
     * sd status
     */
    private final IQueryDpsCallback<Integer> callback = new IQueryDpsCallback<Integer>() {
        // Result of querySDCardStatus; a null status is not forwarded.
        @Override
        public void onQueryDpsSuccess(String path, Integer jsonResult) {
            if (jsonResult != null) {
                sendLiveData("sdcard_status_change", jsonResult);
            }
        }

        @Override
        public void onQueryDpsFail(String path, String errorCode, String errorMessage) {
            // On failure it sends the Integer returned by deviceManager.J2(), or 5 when that
            // result is not an Integer.
            Object result = deviceManager.J2();
            int statusTmp = 5;
            if (result instanceof Integer) {
                statusTmp = (int) result;
            }
            sendLiveData("sdcard_status_change", statusTmp);
        }
    };
    /**
     * Month key to the list of day strings that have recordings; MonthDataCallback fills it and a
     * successful deleteByDay clears every month at once.
     */
    protected Map<String, List<String>> calendarDataCache = new ConcurrentHashMap<String, List<String>>();

    /**
     * Day key to the time pieces to play; it is cleared on network return, nonzero session status
     * and disconnect, which makes getPlaybackDataByDay query again.
     */
    protected Map<String, List<TimePieceBean>> playbackDataCache = new ConcurrentHashMap<>();
    /**
     * Stays null when there was no P2P camera at construction, and the calls that use it are then
     * skipped.
     */
    private PlayBackDataQueryHelper queryHelper;


    public PlayBackPanelModel(String devId) {
        super(devId);

        // Without a P2P camera none of the playback hooks, including queryHelper, are set up.
        if (cameraP2P != null) {
            cameraP2P.stopPreview(null);
            cameraP2P.setIgnoreAwaking(true);
            queryHelper = new PlayBackDataQueryHelper(cameraP2P);
            // Each slice-start event updates currentSliceAov and is forwarded as slice_start_play
            // live data; events with empty data are dropped and failures are ignored.
            cameraP2P.registerSlicePlayStartListener(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                    if (!TextUtils.isEmpty(data)) {
                        // videoType 1 marks an AOV slice
                        try {
                            JSONObject jsonObject = JSON.parseObject(String.valueOf(data));
                            // A missing videoType makes getInteger return null and the unboxing
                            // throws; the catch keeps the old flag and the event is still
                            // forwarded below.
                            boolean hasAov = 1 == jsonObject.getInteger("videoType").intValue();
                            currentSliceAov = hasAov;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        sendLiveData("slice_start_play", data);
                    }

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
        if (cloudCamera == null) {
            cloudCamera = CloudCameraFactory.create(getDevId());
        }
        mCloudBannerApi = new CameraCloudBannerApi();

    }


    @Override
    public VideoPlayStatus.PlayStatus getPlayStatus() {
        return playStatus;
    }

    @Override
    public boolean isXvrSubDevice() {
        return CameraConstant.isNvrDVRSubDevice(deviceBean);
    }

    /**
     * Runs super first, then unregisters the slice listener, clears the current piece and
     * listener, destroys the query helper and panel business, and leaves watchAuthorized false.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraP2P != null) {
            cameraP2P.unRegisterSlicePlayStartListener();
        }
        deleteCurrentTimePieceBean();
        listener = null;
        if (queryHelper != null) {
            queryHelper.destroy();
        }
        if (panelBusiness != null) {
            panelBusiness.onDestroy();
            panelBusiness = null;
        }
        watchAuthorized = false;
    }

    /**
     * Only sd_status updates are handled here, and they are forwarded only while the panel is
     * active and the stored value is non-null.
     */
    @Override
    public void onDeviceDpUpdate(String dpCodeId) {
        super.onDeviceDpUpdate(dpCodeId);

        if (deviceManager == null) {
            return;
        }
        if ("sd_status".equals(dpCodeId)) {
            // sd status
            if (isActive) {
                Integer status = deviceManager.n3("sd_status", Integer.class);
                AppLogger.i(logTag, "DpSDStatus  " + status);
                if (status != null) {
                    sendLiveData("sdcard_status_change", status);
                }
            }
        }

    }

    /**
     * When the network returns, the existing P2P link is dropped and day data is cleared even for
     * an inactive panel; only an active panel is told to try connecting. Losing the network just
     * posts network_error.
     */
    @Override
    public void onEvent(NetWorkStatusEventModel event) {
        if (event.isAvailable()) {
            // network is back: drop the current p2p link so it can reconnect
            if (isConnect()) {
                if (null != cameraP2P) {
                    cameraP2P.disconnectDirect(null);
                }
            }
            playbackDataCache.clear();
            if (!isActive) {
                return;
            }
            sendLiveData("connect_try", true);
        } else {
            sendLiveData("network_error", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setMutePause(true);
    }


    @Override
    public void onSessionStatusChanged(Object sessionId, int requestId, int status) {
        AppLogger.w(logTag, "onSessionStatusChanged sessionStatus=" + status);
        // Any nonzero status clears the day cache first, so even a reconnect the listener takes
        // over starts without stale pieces.
        if (status != 0) {
            playbackDataCache.clear();
        }
        // For status -105 or -3 the listener may claim the reconnect; when it does, the base class
        // handling is skipped entirely.
        if ((status == -105 ||
                status == -3) && listener != null) {
            // the listener may take over reconnecting
            if (listener.interceptReConnect()) {
                return;
            }
        }
        super.onSessionStatusChanged(sessionId, requestId, status);


    }

    /**
     * Sleep events are routed whatever the panel state, SD card events only while active, and
     * other categories are ignored here.
     */
    @Override
    public void onEventMainThread(CameraDpCodes dpCodeId) {
        super.onEventMainThread(dpCodeId);
        switch (dpCodeId.getCategory()) {
            case SLEEP://sleep
                dispatchSleepEvent(dpCodeId);
                break;
            case SDCARD://SDCARD
                if (isActive)
                    dispatchSdcardEvent(dpCodeId);
                break;
            default:
                break;
        }
    }

    /**
     * FORMAT reports success when the status is 1; PROGRESS status 1 reports success with the
     * detail text and status 2 failure with the message, while other statuses and SDCARD_STATUS
     * only log.
     */
    private void dispatchSdcardEvent(CameraDpCodes dpcode) {
        switch (dpcode.getType()) {
            case SDCARD_STATUS:
                //sdcard status callback
                AppLogger.i(logTag, "sdcardEventDeal  " + dpcode.getDetail());
                break;
            case FORMAT:
                //sdcard format result
                if (listener != null) {
                    listener.onSdcardFormat(dpcode.getStatus() == 1,
                            dpcode.getMessage());

                }
                break;
            case PROGRESS:
                //sdcard format percent
                switch (dpcode.getStatus()) {
                    case 2:
                        if (listener != null) {
                            listener.onSdcardFormatPercent(false, dpcode.getMessage());
                        }
                        break;
                    case 1:
                        if (listener != null) {
                            listener.onSdcardFormatPercent(true, dpcode.getDetail());
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void dispatchSleepEvent(CameraDpCodes dpcode) {
        // Events stamped for another model instance are ignored, since the owner id has to equal
        // this object's identity hash.
        if (dpcode.getOwnerId() != System.identityHashCode(this)) {
            return;
        }
        // Status 1 calls onDevSleep(true) with empty source and message, status 2 calls
        // onDevSleep(false) with the event's source and message, and other statuses do nothing.
        switch (dpcode.getStatus()) {
            case 1:
                if (listener != null) {
                    listener.onDevSleep(true, "", "");
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onDevSleep(false, dpcode.getSleepSource(), dpcode.getMessage());
                }
                break;
        }

    }

    /**
     * The banner reply, success or failure, goes to the listener; if no listener is set when the
     * reply arrives, it is dropped.
     */
    @Override
    public void getBannerInfo(String devId) {
        mCloudBannerApi.getCloudBannerInfo(devId, new Business.ResultListener<CameraCloudBannerBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, CameraCloudBannerBean bannerBean, String apiName) {
                if (listener != null) {
                    listener.onBannerInfoFail(bannerBean);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, CameraCloudBannerBean bannerBean, String s) {
                if (listener != null) {
                    listener.onBannerInfoSuccess(bannerBean);
                }
            }
        });
    }

    // Queries the recorded fragments of one day and reports the piece to play.
    private void queryFragmentTimePieces(String day, boolean clearBeforePlay, ActionTask.ActionCallback<PlayBackDataQueryResult<TimePieceBean>> finalCallback) {
        // DayKeyUtils splits the day key into the year, month and day numbers the device query
        // needs.
        int year = DayKeyUtils.getYear(day);
        int month = DayKeyUtils.getMonth(day);
        int dayInt = DayKeyUtils.getDay(day);
        AppLogger.i(logTag, "getFragmentTimePieceOnly: " + year + " " + month + " " + dayInt);
        OperationDelegateCallBack callback = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                try {
                    AppLogger.i(logTag, "getFragmentTimePieceOnly onSuccess: " + data);
                    RecordInfoBean daysBean = JSON.parseObject(data, RecordInfoBean.class);
                    // A zero count is treated like an empty day, and only that path sets the empty
                    // flag in the result.
                    if (daysBean != null && daysBean.getCount() != 0) {
                        List<TimePieceBean> timePieceList = daysBean.getItems();
                        // cache currentDay dataList
                        if (timePieceList != null && timePieceList.size() != 0) {
                            // Stored under the connection's day key, not the requested one; the
                            // play decision below depends on whether that key equals
                            // currentPlayDay.
                            playbackDataCache.put(cameraP2P.getDayKey(), timePieceList);
                        }
                        // Clearing before pickTimePiece makes it choose by startPlayTime or the
                        // first piece instead of keeping the previous piece.
                        if (clearBeforePlay) {
                            deleteCurrentTimePieceBean();
                        }
                        if (playbackDataCache.containsKey(currentPlayDay)) {
                            //start play by currentTimePiece
                            TimePieceBean timePieceBean = pickTimePiece(getPlaybackDataByDayFromCache(currentPlayDay));
                            // The fourth flag is computed from currentTimePiece, which
                            // pickTimePiece does not change, so it can be false while a piece is
                            // returned.
                            PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, false, !playbackDataCache.isEmpty(), currentTimePiece != null, timePieceBean);
                            finalCallback.onResult(result);
                        } else {
                            AppLogger.w(logTag, "getFragmentTimePieceOnly: not found");
                            // No cached list for the current day: the existing current piece,
                            // possibly null, is returned instead of a picked one.
                            PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, false, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece);
                            finalCallback.onResult(result);
                        }

                    } else {
                        // query success but empty
                        AppLogger.w(logTag, "getFragmentTimePieceOnly: is empty");
                        if (clearBeforePlay) {
                            deleteCurrentTimePieceBean();
                        }
                        PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, true, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece);
                        finalCallback.onResult(result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.i(logTag, "timeBean params error " + e.getMessage());
                    // An exception while parsing or picking reports a failed query with the
                    // current cache and piece state.
                    finalCallback.onResult(new PlayBackDataQueryResult<>(false, false, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece));
                }

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                // query fail
                AppLogger.w(logTag, "getFragmentTimePieceOnly: is Failure, errCode=" + errCode);
                if (clearBeforePlay) {
                    deleteCurrentTimePieceBean();
                }
                // Failure carries the device error code as an extra field, which the other results
                // here do not.
                PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(false, false, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece, errCode);
                finalCallback.onResult(result);

            }
        };
        // Devices with bit 0x4000000 use the V3 day query; both variants report to the same
        // callback.
        if (isSupportPlayBackV2()) {
            cameraP2P.queryRecordTimeSliceByDayV3(year, month, dayInt, callback);
        } else {
            cameraP2P.queryRecordTimeSliceByDay(year, month, dayInt, callback);
        }
    }


    /**
     * Cycles to the entry after currentSpeed, wrapping to the first. With [0, 1, 3] and current 3
     * the match is at position 2, the next position 3 is past the end, so it wraps to index 0 and
     * returns THING_SPEED_05TIMES. A current value not in the list also yields the first entry,
     * and a null or empty list gives index 1.
     */
    private PlayVideoSpeed.Speed nextPlaybackSpeed(List<Integer> mSupportSpeedList, int currentSpeed) {
        int nextSpeed = 1;
        if (mSupportSpeedList != null && mSupportSpeedList.size() > 0) {
            int indexOf = 0;
            for (int i = 0; i < mSupportSpeedList.size(); i++) {
                if (mSupportSpeedList.get(i).intValue() == currentSpeed) {
                    indexOf = i + 1;
                    break;
                }
            }
            if (indexOf > mSupportSpeedList.size() - 1) {
                indexOf = 0;
            }
            nextSpeed = mSupportSpeedList.get(indexOf).intValue();
        }
        // An index without an enum falls back to THING_SPEED_10TIMES.
        if (indexSpeedMap.containsKey(nextSpeed)) {
            return indexSpeedMap.get(nextSpeed);
        }
        return PlayVideoSpeed.Speed.THING_SPEED_10TIMES;
    }

    /**
     * Pairs each day string with the year and month as plain numbers; the month is not zero-padded
     * here, so month 3 gives 3 while the cache key used 03. A null or empty list gives an empty
     * result.
     */
    final List<PlayBackDateBean> buildPlayBackDates(int year, int month, List<String> playBackCalendarData) {
        List<PlayBackDateBean> realData = new ArrayList<>();

        if (playBackCalendarData != null && playBackCalendarData.size() > 0) {
            for (String day : playBackCalendarData) {
                realData.add(new PlayBackDateBean(String.valueOf(year), String.valueOf(month), day));
            }
        }
        return realData;
    }


    /**
     * Builds the speed list once from localStorage bits in index order: 0x100 adds index 0, index
     * 1 is always present, and 0x200, 0x400, 0x800, 0x1000 and 0x2000 add 3, 7, 8, 9 and 10. For
     * example 0x300 gives [0, 1, 3]. It also fills speedIndexMap and resets currentSpeed to 1.
     */
    private List<Integer> loadSupportSpeeds() {
        if (supportSpeedList == null) {
            supportSpeedList = new ArrayList<>();
            int localStorage = getLocalStorage();
            AppLogger.i(logTag, " getSupportSpeedList localStorage=" + localStorage);
            if ((localStorage & 0x100) != 0) {
                supportSpeedList.add(0);
                speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_05TIMES, 0);
            }
            supportSpeedList.add(1);
            speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_10TIMES, 1);
            if ((localStorage & 0x200) != 0) {
                supportSpeedList.add(3);
                speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_20TIMES, 3);
            }
            if ((localStorage & 0x400) != 0) {
                supportSpeedList.add(7);
                speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_40TIMES, 7);
            }
            if ((localStorage & 0x800) != 0) {
                supportSpeedList.add(8);
                speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_80TIMES, 8);
            }
            if ((localStorage & 0x1000) != 0) {
                supportSpeedList.add(9);
                speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_160TIMES, 9);
            }
            if ((localStorage & 0x2000) != 0) {
                supportSpeedList.add(10);
                speedIndexMap.put(PlayVideoSpeed.Speed.THING_SPEED_320TIMES, 10);
            }
            currentSpeed = 1;
        }

        return supportSpeedList;
    }


    // Picks the piece to play: the current one, else the one holding startPlayTime, else the first.
    private TimePieceBean pickTimePiece(List<TimePieceBean> timePieceBeanList) {
        // A current piece wins even when it is absent from the given list, and the list is then
        // not consulted.
        TimePieceBean timePieceBean = getCurrentTimePieceBean();
        AppLogger.i(logTag, "getTimePiece: currentTimePieceBean=" + timePieceBean + " mStartPlaytime=" + startPlayTime);
        if (timePieceBeanList != null && !timePieceBeanList.isEmpty()) {
            if (timePieceBean == null) {
                // Example: with startPlayTime 3600 and a found piece spanning 3000 to 4000, play
                // starts at 3600; if the found piece spanned 4000 to 5000, play would start at its
                // start, 4000.
                if (startPlayTime > 0) {
                    timePieceBean = TimePieceCalculator.findPieceContaining(timePieceBeanList, startPlayTime);
                    if (timePieceBean != null) {
                        int startTime = timePieceBean.getStartTime();
                        int endTime = timePieceBean.getEndTime();
                        int targetTime = startPlayTime < startTime || startPlayTime > endTime
                                ? startTime : startPlayTime;
                        // The play time is written into the cached bean itself, so later readers
                        // of the cache see it too.
                        timePieceBean.setPlayTime(targetTime);
                        AppLogger.i(logTag, "getTimePiece: found timePieceBean by startPlayTime" + startPlayTime);
                    }
                }
                // With no start position or no matching piece, play falls back to the first piece
                // from its start.
                if (timePieceBean == null) {
                    timePieceBean = timePieceBeanList.get(0);
                    timePieceBean.setPlayTime(timePieceBean.getStartTime());
                }
                // Reset only on this path, so a requested start survives calls where a current
                // piece exists or the list is empty, and applies to the next real pick.
                startPlayTime = 0;
            }


        }
        return timePieceBean;
    }

    /**
     * Bit 0x2000000 makes getPlaybackDataByDay use the fragment-plus-event query instead of the
     * fragment-only one.
     */
    private boolean isSupportEventTimePiece() {
        int localStorage = getLocalStorage();
        boolean isSupport = (localStorage & 0x2000000) != 0;
        AppLogger.i(logTag, " isSupportEventTimePiece =" + isSupport + " localStorage=" + localStorage);
        return isSupport;

    }


    // Combines fragments and events into the pieces to play and reports the result.
    private void parseTimePieces(@NonNull List<TimePieceBean> fragmentTimeList, boolean withFilter, @NonNull List<TimePieceBean> eventTimeList, ActionTask.ActionCallback<PlayBackDataQueryResult<TimePieceBean>> finalCallback) {
        AppLogger.w(logTag, "parseTimePiece withFilter =" + withFilter);
        // No fragments means an empty day, reported without touching the cache.
        if (fragmentTimeList.isEmpty()) {
            AppLogger.w(logTag, "parseTimePiece: fragmentTimeList is empty");
            PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(
                    true,
                    true,
                    !playbackDataCache.isEmpty(),
                    currentTimePiece != null,
                    currentTimePiece);
            finalCallback.onResult(result);
            return;
        }
        AppLogger.i(logTag, "parseTimePiece: eventTimeList=" + eventTimeList);
        AppLogger.i(logTag, "parseTimePiece: fragmentTimeList=" + fragmentTimeList);

        List<TimePieceBean> realTimePieces;
        TimePieceCalculator timePieceCalculator = new TimePieceCalculator();
        // Events are merged before use; an empty event list is passed on unmerged.
        if (!eventTimeList.isEmpty()) {
            eventTimeList = timePieceCalculator.mergeEvents(eventTimeList);
        }
        // withFilter comes from filterEvents being non-null, so even an empty filter list takes
        // the intersectEvents path.
        if (withFilter) {
            realTimePieces = timePieceCalculator.intersectEvents(fragmentTimeList, eventTimeList, true);
        } else {
            realTimePieces = timePieceCalculator.excludeEvents(fragmentTimeList, eventTimeList);
        }
        AppLogger.i(logTag, "parseTimePiece realTimePieces=" + realTimePieces);

        if (realTimePieces.isEmpty()) {
            AppLogger.w(logTag, "parseTimePiece: realTimePieces is empty");
            PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, true, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece);
            finalCallback.onResult(result);

        } else {
            // cache currentDay dataList
            playbackDataCache.put(cameraP2P.getDayKey(), realTimePieces);
            // As in queryFragmentTimePieces, pieces are cached under the connection's day key and
            // picked only if that key equals currentPlayDay; with clearBeforePlay the caller has
            // already cleared currentTimePiece.
            if (playbackDataCache.containsKey(currentPlayDay)) {
                //start play by currentTimePiece
                TimePieceBean timePieceBean = pickTimePiece(getPlaybackDataByDayFromCache(currentPlayDay));
                PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, false, !playbackDataCache.isEmpty(), currentTimePiece != null, timePieceBean);
                finalCallback.onResult(result);
            } else {
                AppLogger.w(logTag, "getFragmentTimePieceOnly: not found");
                PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, false, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece);
                finalCallback.onResult(result);
            }

        }

    }


    @Override
    public List<TimePieceBean> getPlaybackTimeRangeBeansByDayFromCache(String currentPlayDay) {
        return null;
    }


    /**
     * True when any of bits 0x100 to 0x2000 is set, that is when localStorage & 0x3F00 is nonzero;
     * these are the bits loadSupportSpeeds turns into extra speeds.
     */
    @Override
    public boolean isSupportPlaySpeed() {
        int localStorage = getLocalStorage();
        return (localStorage & 0x100) != 0
                || (localStorage & 0x200) != 0
                || (localStorage & 0x400) != 0
                || (localStorage & 0x800) != 0
                || (localStorage & 0x1000) != 0
                || (localStorage & 0x2000) != 0;
    }


    /**
     * Only when the device supports and reports recoding_event_list is its raw value parsed by
     * queryHelper; otherwise, or when parsing fails, the result is null.
     */
    @Override
    public AsyncObservable<ArrayList<PlayBackSupportEventBean>> getEventInfoList() {
        return action(new ActionTask<ArrayList<PlayBackSupportEventBean>>() {
            @Override
            public void execute(ActionCallback<ArrayList<PlayBackSupportEventBean>> callback) {
                if (isSupportEventFilter()) {
                    String value = deviceManager.n3("recoding_event_list", String.class);
                    if (queryHelper != null) {
                        queryHelper.queryEventInfo(value, (success, playBackSupportEventBeanList) -> {
                            AppLogger.i(logTag, "getEventInfoList: success=" + success + " " + playBackSupportEventBeanList);
                            if (success) {
                                callback.onResult(playBackSupportEventBeanList);
                            } else {
                                callback.onResult(null);
                            }
                        });
                    }
                } else {
                    callback.onResult(null);
                }
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * Reports (true, 0) once the device is connected, or (false, errCode) with the device's code.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, Integer>> connectDevice() {
        return
                action(new ActionTask<ResultPair<Boolean, Integer>>() {
                    @Override
                    public void execute(ActionCallback<ResultPair<Boolean, Integer>> finalCallback) {
                        cameraP2P.connect(getDevId(), new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                finalCallback.onResult(new ResultPair<>(true, 0));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                finalCallback.onResult(new ResultPair<>(false, errCode));
                            }
                        });
                    }
                })
                        .subscribeOn(ThreadPools.io())
                        .observeOn(ThreadPools.mainThread());

    }

    /**
     * Day data is cleared before the disconnect is sent, so it is gone even if the disconnect then
     * fails.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, Integer>> disConnectDevice() {
        return action(new ActionTask<ResultPair<Boolean, Integer>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, Integer>> finalCallback) {

                if (cameraP2P != null) {
                    playbackDataCache.clear();
                    cameraP2P.disconnect(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            finalCallback.onResult(new ResultPair<>(true, 0));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            finalCallback.onResult(new ResultPair<>(false, errCode));
                        }
                    });
                }

            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * The device call takes two callbacks: the first only reports failure, the second decides the
     * result. A successful deletion clears the whole calendar cache after the result is sent, so
     * the next month request queries the device again.
     */
    @Override
    public AsyncObservable<Boolean> deleteByDay(String day) {
        return action(new ActionTask<Boolean>() {
            @Override
            public void execute(ActionCallback<Boolean> callback) {
                cameraP2P.deletePlaybackDataByDay(day, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        // query fail
                        callback.onResult(false);
                    }
                }, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        callback.onResult(true);
                        calendarDataCache.clear();
                    }

                    @Override
                    public void onFailure(int i, int i1, int i2) {
                        // query fail
                        callback.onResult(false);
                    }
                });
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());

    }

    /**
     * Owned devices get both rights; shared devices are checked against the server once through
     * SharePermissionTask.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, Boolean>> hasPermission() {
        return action(new SharePermissionTask(this))
                .subscribeOn(ThreadPools.io())
                .observeOn(ThreadPools.mainThread());

    }

    @Override
    public IThingSmartCameraP2P<Object> getP2pCamera() {
        return cameraP2P;
    }

    /**
     * Returns the localStorage capability bits cached for this device, or 1 when no cache exists
     * or the key is missing. With 1 only bit 0x1 is set, so tests such as isSupportPlaySpeed,
     * isSupportDownload and isSupportDeleteByDay are false.
     */
    @Override
    public int getLocalStorage() {
        if (null != DeviceStorageManager.getInstance().getDeviceCache(getDevId())) {
            return DeviceStorageManager.getInstance().getDeviceCache(getDevId())
                    .getInt("localStorage", 1);
        }
        AppLogger.w(logTag, "getLocalStorage: getSp Failed byDevId:" + getDevId());

        return 1;
    }

    @Override
    public boolean isSupportDeleteByDay() {


        int localStorage = getLocalStorage();
        AppLogger.i(logTag, " isSupportDeleteByDay localStorage=" + localStorage);

        return (localStorage & 0x10000) != 0;
    }

    /**
     * Support needs both the DP code to exist and its value to be a non-empty string.
     */
    @Override
    public boolean isSupportEventFilter() {
        boolean support = deviceManager.querySupportByDPCode("recoding_event_list");
        AppLogger.w(logTag, "isSupportEventFilter: " + support);
        if (support) {
            String value = deviceManager.n3("recoding_event_list", String.class);
            support = !TextUtils.isEmpty(value);
            AppLogger.w(logTag, "isSupportEventFilter: value=" + value);
        }
        return support;
    }

    @Override
    public boolean isSupportPlayMode() {
        // Bit 0x80 selects the fragment JSON form of startPlayBack and suppresses the FRAME_OVER
        // result.
        return (getLocalStorage() & 0x80) != 0;
    }

    /**
     * Bit 0x4000000 selects the V3 day query in queryFragmentTimePieces.
     */
    @Override
    public boolean isSupportPlayBackV2() {

        int localStorage = getLocalStorage();
        boolean supportV2 = (localStorage & 0x4000000) != 0;
        AppLogger.i(logTag, " isSupportPlayBackV2 localStorage=" + localStorage + "," + supportV2);

        return supportV2;
    }


    @Override
    public void querySDCardStatus() {
        AppLogger.i(logTag, "querySDCardStatus");
        if (deviceManager != null) {
            deviceManager.k3("sd_status", 30 * 1000L, callback, Integer.class);
        }
    }

    /**
     * Returns 5 unless a branch finds a status. Binocular sub-cameras read it from the device
     * bean; device type 3 takes values from the parent manager when both of its checks pass; other
     * devices use the Integer from deviceManager.J2() when P0() passes.
     */
    @Override
    public int stateSDCard() {
        int status = 5;
        if (DeviceExtendsKt.isBinocularSubCamera(deviceBean)) {
            status = DeviceExtendsKt.sdCardState(deviceBean);
        } else if (3 == deviceType) {
            if (parentDeviceManager != null &&
                    parentDeviceManager.I() && parentDeviceManager.K0()) {

                Object sdStatus = parentDeviceManager.s0();
                int sdStatusValue = 0;
                if (sdStatus instanceof Integer) {
                    sdStatusValue = (int) sdStatus;
                }

                // The status and mask are ANDed: status 6 with mask 4 gives 4, nonzero, so the
                // parent's code (1 if not an Integer) or 1 is returned; status 2 with mask 4 gives
                // 0 and the result stays 5.
                Object cMask = parentDeviceManager.w3();
                int cMaskValue = 0;
                if (cMask instanceof Integer) {
                    cMaskValue = (int) cMask;
                }

                // is need format
                if ((sdStatusValue & cMaskValue) != 0) {
                    // error code
                    if (parentDeviceManager.N0()) {

                        Object code = parentDeviceManager.I1();
                        int codeValue = 1;
                        if (code instanceof Integer) {
                            codeValue = (int) code;
                        }
                        return codeValue;
                    }
                    // is format
                    status = 1;
                }
            }
        } else if (deviceManager != null && deviceManager.P0()) {
            Object resultMask = deviceManager.J2();
            if (resultMask instanceof Integer) {
                status = (int) resultMask;
            }
        }
        return status;
    }

    @Override
    public void requestSDFormatPercent() {
        deviceManager.w4();
    }

    @Override
    public void formatSDCard() {
        deviceManager.B4();
    }


    @Override
    public boolean isDeviceSleep() {
        return deviceManager.I0();
    }

    @Override
    public void wakeUpDevice(boolean proceed) {
        deviceManager.q4(proceed);
    }

    @Override
    public void setListener(IModelListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isSupportScaleButton() {
        return deviceManager != null && deviceManager.querySupportByDPCode("ipc_magnification");
    }

    @Override
    public void generateMonitor(Object surface) {
        if (cameraP2P != null) {
            cameraP2P.generateCameraView(surface);
        }
    }

    @Override
    public void deleteCurrentTimePieceBean() {
        // Clearing makes the next getPlaybackDataByDay query again and lets pickTimePiece choose a
        // new piece.
        currentTimePiece = null;
    }

    /**
     * Sends 1 to mute or 0 to unmute in mPlayMode; a failure leaves muteMode unchanged and reports
     * the present state.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, Boolean>> setMute(boolean isMute) {
        return action(new ActionTask<ResultPair<Boolean, Boolean>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, Boolean>> finalCallback) {
                int muteStatus = isMute ? 1 : 0;
                cameraP2P.setMute(mPlayMode, muteStatus, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // The device reply becomes the new muteMode; Integer.parseInt throws
                        // NumberFormatException if the reply is not numeric.
                        muteMode = Integer.parseInt(data);
                        finalCallback.onResult(new ResultPair<>(true, isMuting()));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        finalCallback.onResult(new ResultPair<>(true, isMuting()));
                    }
                });
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());

    }

    @Override
    public void setSupportAov(boolean supportAov) {
        if (cameraP2P != null) {
            cameraP2P.setSupportAov(supportAov);
        }
    }

    /**
     * A negative type uses the snapshot call without a type, otherwise the type is passed through;
     * both report the device's data string on success or the error code as text.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, String>> snapShoot(Context context, int type, String directory) {
        return action(new ActionTask<ResultPair<Boolean, String>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, String>> callback) {
                if (type < 0) {
                    cameraP2P.snapshot(directory, context.getApplicationContext(),
                            mPlayMode, new OperationDelegateCallBack() {
                                @Override
                                public void onSuccess(int sessionId, int requestId, String data) {
                                    callback.onResult(new ResultPair<>(true, data));
                                }

                                @Override
                                public void onFailure(int sessionId, int requestId, int errCode) {
                                    callback.onResult(new ResultPair<>(false, errCode + ""));

                                }
                            });

                } else {
                    cameraP2P.snapshot(directory, context.getApplicationContext(), mPlayMode,
                            type,
                            new OperationDelegateCallBack() {
                                @Override
                                public void onSuccess(int sessionId, int requestId, String data) {
                                    callback.onResult(new ResultPair<>(true, data));
                                }

                                @Override
                                public void onFailure(int sessionId, int requestId, int errCode) {
                                    callback.onResult(new ResultPair<>(false, errCode + ""));

                                }
                            });
                }

            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * recording follows the outcome, true after a successful start and false after a failed one;
     * the type rule matches snapShoot.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, String>> startVideoRecord(Context context, int type, String directory, String video) {
        return action(new ActionTask<ResultPair<Boolean, String>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, String>> callback) {
                if (type < 0) {
                    cameraP2P.startRecordLocalMp4(directory, context.getApplicationContext(),
                            new OperationDelegateCallBack() {
                                @Override
                                public void onSuccess(int sessionId, int requestId, String data) {
                                    recording = true;
                                    callback.onResult(new ResultPair<>(true, data));
                                }

                                @Override
                                public void onFailure(int sessionId, int requestId, int errCode) {
                                    recording = false;
                                    callback.onResult(new ResultPair<>(false, errCode + ""));
                                }
                            });

                } else {
                    cameraP2P.startRecordLocalMp4(directory, context.getApplicationContext(), type,
                            new OperationDelegateCallBack() {
                                @Override
                                public void onSuccess(int sessionId, int requestId, String data) {
                                    recording = true;
                                    callback.onResult(new ResultPair<>(true, data));
                                }

                                @Override
                                public void onFailure(int sessionId, int requestId, int errCode) {
                                    recording = false;
                                    callback.onResult(new ResultPair<>(false, errCode + ""));
                                }
                            });
                }
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * recording is cleared whether the stop succeeds or fails.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, String>> stopVideoRecord() {
        return action(new ActionTask<ResultPair<Boolean, String>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, String>> callback) {
                cameraP2P.stopRecordLocalMp4(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        recording = false;
                        callback.onResult(new ResultPair<>(true, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        recording = false;
                        callback.onResult(new ResultPair<>(false, errCode + ""));

                    }
                });

            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    @Override
    public boolean isMuting() {
        return muteMode != 0;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }


    /**
     * Pausing forces mute in playback mode without touching muteMode, and resuming sends muteMode
     * back, so the user's choice survives the pause; no result is reported.
     */
    @Override
    public void setMutePause(boolean pause) {
        if (null != cameraP2P) {
            if (pause) {
                cameraP2P.setMute(ICameraP2P.PLAYMODE.PLAYBACK, 1, null);
            } else {
                cameraP2P.setMute(ICameraP2P.PLAYMODE.PLAYBACK, muteMode, null);
            }

        }
    }

    /**
     * Finds the current piece in the connection day's list by start time and returns the following
     * entry of currentPlayDay's list. Example: a match at position 2 gives index 3; a list of 3
     * entries has no index 3, so (false, null) marks the end, while a longer list returns entry 3
     * set to play from its start. With no current piece or no match the result is (true, null).
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, TimePieceBean>> getNextTimePiece(int playTime) {
        return action(new ActionTask<ResultPair<Boolean, TimePieceBean>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, TimePieceBean>> finalCallback) {
                List<TimePieceBean> nextTimePieceList = getPlaybackDataByDayFromCache(cameraP2P.getDayKey());
                int nextTimePieceListIndexOf = -1;
                if (nextTimePieceList != null && !nextTimePieceList.isEmpty() && currentTimePiece != null) {
                    for (int i = 0; i < nextTimePieceList.size(); i++) {
                        TimePieceBean timePieceBean = nextTimePieceList.get(i);
                        if (timePieceBean.getStartTime() == currentTimePiece.getStartTime()) {
                            nextTimePieceListIndexOf = i + 1;
                            break;
                        }

                    }

                }
                AppLogger.d(logTag, "nextTimePieceListIndexOf " + nextTimePieceListIndexOf);
                if (nextTimePieceListIndexOf != -1) {
                    List<TimePieceBean> manyTimePieceList = getPlaybackDataByDayFromCache(currentPlayDay);
                    if (manyTimePieceList != null && manyTimePieceList.size() != 0) {
                        int index = nextTimePieceListIndexOf;
                        if (index >= manyTimePieceList.size()) {
                            // no piece after the current one
                            AppLogger.i(logTag, "playNextPiece end");
                            finalCallback.onResult(new ResultPair<>(false, null));

                        } else {
                            TimePieceBean nextTimePiece = manyTimePieceList.get(index);
                            nextTimePiece.setPlayTime(nextTimePiece.getStartTime());
                            finalCallback.onResult(new ResultPair<>(true, nextTimePiece));
                        }
                    } else {
                        finalCallback.onResult(new ResultPair<>(false, null));

                    }
                } else {
                    finalCallback.onResult(new ResultPair<>(true, null));
                }
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * playStatus changes only on success, to PAUSE or PLAY; a failure returns the unchanged status
     * with the error code.
     */
    @Override
    public AsyncObservable<VideoPlayStatus> playBackPauseOrResume(boolean pause) {
        return action(new ActionTask<VideoPlayStatus>() {
            @Override
            public void execute(ActionCallback<VideoPlayStatus> finalCallback) {
                if (pause) {
                    cameraP2P.pausePlayBack(new OperationDelegateCallBack() {

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playStatus = VideoPlayStatus.PlayStatus.PAUSE;
                            finalCallback.onResult(new VideoPlayStatus(true, playStatus));

                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            AppLogger.w(logTag, "playBackPause onFailure " + errCode);
                            finalCallback.onResult(new VideoPlayStatus(false, playStatus, errCode));
                        }

                    });
                } else {
                    cameraP2P.resumePlayBack(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playStatus = VideoPlayStatus.PlayStatus.PLAY;
                            finalCallback.onResult(new VideoPlayStatus(true, playStatus));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            finalCallback.onResult(new VideoPlayStatus(false, playStatus, errCode));
                        }
                    });
                }

            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * Errors from the cloud query are reported as a null result.
     */
    @Override
    public AsyncObservable<CloudStatusBean> queryCloudStorageStatus() {
        return action(new ActionTask<CloudStatusBean>() {
            @Override
            public void execute(ActionCallback<CloudStatusBean> finalCallback) {
                cloudCamera.queryCloudServiceStatus(getDevId(), new IThingResultCallback<CloudStatusBean>() {
                    @Override
                    public void onSuccess(CloudStatusBean result) {
                        finalCallback.onResult(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        finalCallback.onResult(null);
                    }
                });
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * Both outcomes report true in the first value; only the second value differs, 0 on success or
     * the error code.
     */
    @Override
    public AsyncObservable<ResultPair<Boolean, Integer>> stopPlayback() {
        return action(new ActionTask<ResultPair<Boolean, Integer>>() {
            @Override
            public void execute(ActionCallback<ResultPair<Boolean, Integer>> finalCallback) {
                cameraP2P.stopPlayBack(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        finalCallback.onResult(new ResultPair<>(true, 0));

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        finalCallback.onResult(new ResultPair<>(true, errCode));

                    }
                });
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * The piece becomes current and playStatus PREVIEW_PLAY before the device call; the first
     * callback reports the start, and the finish callback reports the end of the fragment or of
     * playback.
     */
    @Override
    public AsyncObservable<VideoPlayStatus> startPlayback(TimePieceBean timePieceBean) {
        return action(new ActionTask<VideoPlayStatus>() {
            @Override
            public void execute(ActionCallback<VideoPlayStatus> finalCallback) {
                if (timePieceBean != null) {
                    currentTimePiece = timePieceBean;
                    playStatus = VideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                    OperationDelegateCallBack operationDelegateCallBack = new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playStatus = VideoPlayStatus.PlayStatus.PLAY;
                            finalCallback.onResult(new VideoPlayStatus(true, playStatus));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            AppLogger.w(logTag, "startPlayBack onFailure: " + errCode);
                            // For error -40205 no result is delivered and playStatus stays
                            // PREVIEW_PLAY.
                            if (errCode == -40205) {
                                return;
                            }
                            // Other failures report PLAY with the error code, and playStatus
                            // itself is not changed.
                            VideoPlayStatus failureResult = new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY, errCode);
                            finalCallback.onResult(failureResult);
                        }
                    };

                    OperationDelegateCallBack finishCallBack = new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            // A FragmentEnd reply becomes FRAME_OVER with the piece's end time
                            // only without play-mode support; any other reply sets OVER.
                            if (TextUtils.equals(data, "FragmentEnd")) {
                                if (!isSupportPlayMode()) {
                                    finalCallback.onResult(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.FRAME_OVER, timePieceBean.getEndTime()));
                                }
                            } else {
                                playStatus = VideoPlayStatus.PlayStatus.OVER;
                                finalCallback.onResult(new VideoPlayStatus(true, playStatus));
                            }
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            AppLogger.w(logTag, "startPlayback finishCallBack onFailure: " + errCode);
                        }
                    };
                    if (isSupportPlayMode()) {
                        // Play-mode devices get the piece as {"fragments":[{"start":s,"end":e}]}
                        // and start from playTime with 0 as the second argument; other devices get
                        // start, end and playTime separately.
                        JSONObject jsonObject = new JSONObject();
                        JSONArray fragmentArray = new JSONArray();
                        JSONObject fragmentObj = new JSONObject();
                        fragmentObj.put("start", timePieceBean.getStartTime());
                        fragmentObj.put("end", timePieceBean.getEndTime());
                        fragmentArray.add(fragmentObj);
                        jsonObject.put("fragments", fragmentArray);
                        cameraP2P.startPlayBack(timePieceBean.getPlayTime(), 0, jsonObject.toJSONString(), operationDelegateCallBack, finishCallBack);
                    } else {
                        cameraP2P.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), operationDelegateCallBack, finishCallBack);
                    }
                } else {
                    // A null piece gets a failed PLAY status and leaves currentTimePiece as it
                    // was.
                    finalCallback.onResult(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY));
                }
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    @Override
    public TimePieceBean getCurrentTimePieceBean() {
        return currentTimePiece;
    }

    @Override
    public String getCurrentPlayDay() {
        return currentPlayDay;
    }

    /**
     * Sets the day and a start position for the next pickTimePiece; nothing is queried or cleared
     * here.
     */
    @Override
    public void setCurrentPlayDay(String day, int playTime) {
        currentPlayDay = day;
        startPlayTime = playTime;
    }

    /**
     * MonthDataTask answers from calendarDataCache when the month is present, otherwise from a
     * device query.
     */
    @Override
    public AsyncObservable<PlayBackMonthDataBean> getPlayBackCalendarDataFromMonth(int year, int month) {
        return action(new MonthDataTask(this, year, month))
                .subscribeOn(ThreadPools.io())
                .observeOn(ThreadPools.mainThread());
    }

    /**
     * Returns the live concurrent map itself, so callers see later updates and clears.
     */
    @Override
    public Map<String, List<String>> getCalendarDataCacheCache() {
        return calendarDataCache;
    }

    /**
     * False without an SDK camera instance; otherwise it needs both the SDK's low-power answer and
     * device type 2.
     */
    @Override
    public boolean isLowPowerDevice() {
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance == null) {
            return false;
        }

        return cameraInstance.isLowPowerDevice(getDevId()) && 2 == deviceType;
    }

    /**
     * Needs a non-null local key: a checksum of its bytes is encoded by WakePacketEncoder and
     * published to topic m/w/ followed by the device id. Without a key nothing is sent.
     */
    @Override
    public void wakeupLowPowerDevice() {
        if (null != deviceBean.getLocalKey()) {

            String producPrivateKey = deviceBean.getLocalKey();
            int value = ChecksumUtils.checksum(producPrivateKey.getBytes());
            final String topic = "m/w/" + getDevId();
            byte[] payload = WakePacketEncoder.encode(value);
            ThingIPCSdk.getHomeProxy().getCameraInstance().publishWirelessWake(topic, payload);
        }

    }

    /**
     * Downloads a time range of the current day's recordings, reporting start, progress and finish
     * through one callback.
     */
    @Override
    public AsyncObservable<PlayBackDownLoadStatus> startPlayBackDownload(long startTime, long endTime) {

        return action(new ActionTask<PlayBackDownLoadStatus>() {
            @Override
            public void execute(ActionCallback<PlayBackDownLoadStatus> callback) {
                List<TimePieceBean> list = getPlaybackDataByDayFromCache(currentPlayDay);
                if (list == null) {
                    // Without cached pieces for currentPlayDay it fails at once with code -1 and
                    // sends nothing to the device.
                    callback.onResult(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, -1));
                    return;
                }
                // pieces that overlap the requested range
                List<TimePieceBean> realList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    TimePieceBean bean = list.get(i);
                    // Keeps pieces whose start or end lies inside [startTime, endTime].
                    if ((bean.getStartTime() >= startTime && bean.getStartTime() <= endTime) || (bean.getEndTime() >= startTime && bean.getEndTime() <= endTime) || ((bean.getStartTime() >= startTime && bean.getEndTime() <= endTime))) {
                        realList.add(bean);
                    }

                }

                // The requested range is narrowed to the kept pieces: asking 1000 to 5000 when
                // they span 1200 to 4800 downloads 1200 to 4800. The long values are cast to int,
                // and with no kept piece the range is sent unchanged.
                int playStartTime = (int) startTime;
                int endPlayTime = (int) endTime;
                if (realList.size() > 0) {
                    if (playStartTime < realList.get(0).getStartTime()) {
                        playStartTime = realList.get(0).getStartTime();
                    }
                    if (endPlayTime > realList.get(realList.size() - 1).getEndTime()) {
                        endPlayTime = realList.get(realList.size() - 1).getEndTime();
                    }
                }


                // The file goes to the device's download path under a name built from the current
                // time in milliseconds, and downloading is true only between a successful start
                // and the end.
                cameraP2P.startPlayBackDownload(
                        playStartTime,
                        endPlayTime,
                        CapacityFormatter.getDownloadPath(getDevId()),
                        "download_" + System.currentTimeMillis() + ".mp4",
                        new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                AppLogger.i(logTag, " startCloudDataDownload onSuccess");
                                downloading = true;
                                callback.onResult(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.START, 0));

                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                AppLogger.w(logTag, " startCloudDataDownload onFailure= " + errCode);
                                downloading = false;
                                callback.onResult(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, errCode));
                            }
                        }, new ProgressCallBack() {
                            @Override
                            public void onProgress(int sessionId, int requestId, int progress, Object msg) {
                                AppLogger.i(logTag, " startCloudDataDownload onProgress= " + progress);
                                callback.onResult(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.PROGRESS, progress));

                            }
                        }, new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                AppLogger.i(logTag, " startCloudDataDownload Finished onSuccess ");
                                downloading = false;
                                // A finish reply is reported only when requestId is 0, while
                                // downloading is cleared either way.
                                if (requestId == 0) {
                                    callback.onResult(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.FINISH, data));

                                }


                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                AppLogger.w(logTag, " startCloudDataDownload Finished onFailure= " + errCode);
                                downloading = false;
                                callback.onResult(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.FINISH, errCode));
                            }
                        });
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * When no download is running it reports a successful STOP without calling the device;
     * otherwise downloading is cleared whatever the device answers.
     */
    @Override
    public AsyncObservable<PlayBackDownLoadStatus> stopPlayBackDownload() {
        return action(new ActionTask<PlayBackDownLoadStatus>() {
            @Override
            public void execute(ActionCallback<PlayBackDownLoadStatus> callback) {
                if (downloading) {
                    cameraP2P.stopPlayBackDownload(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            AppLogger.i(logTag, " stopCloudDataDownload Finished onSuccess");
                            downloading = false;
                            callback.onResult(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, 0));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            AppLogger.w(logTag, " stopCloudDataDownload Finished onFailure= " + errCode);
                            downloading = false;
                            callback.onResult(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.STOP, errCode));
                        }
                    });
                } else {
                    callback.onResult(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, 0));
                }


            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * True when any of the three AOV DP codes exists, and false without a device manager.
     */
    @Override
    public boolean isSupportAov() {
        return deviceManager != null && (deviceManager.querySupportByDPCode("record_mode_aov_switch") ||
                deviceManager.querySupportByDPCode("record_aov_mode") ||
                deviceManager.querySupportByDPCode("record_aov_mode_customize"));
    }

    @Override
    public boolean isCurrentSliceAov() {
        return currentSliceAov;
    }

    /**
     * currentSpeed goes back to index 1 right away on both paths. With switchScreen only a local
     * result is built on the main thread and nothing is sent; otherwise index 1 is sent and a
     * device failure is reported as false while currentSpeed stays 1.
     */
    @Override
    public AsyncObservable<PlayVideoSpeed> resetPlayBackSpeed(boolean switchScreen) {
        if (switchScreen) {
            currentSpeed = 1;
            return action(new BackgroundTask<PlayVideoSpeed>() {
                @Override
                protected PlayVideoSpeed doInBackground() {
                    return new PlayVideoSpeed(true, indexSpeedMap.get(1));
                }
            }).subscribeOn(ThreadPools.mainThread());
        } else {
            return action(new ActionTask<PlayVideoSpeed>() {
                @Override
                public void execute(ActionCallback<PlayVideoSpeed> callback) {
                    currentSpeed = 1;
                    cameraP2P.setPlayBackSpeed(1, new OperationDelegateCallBack() {

                        @Override
                        public void onSuccess(int i, int i1, String s) {
                            callback.onResult(new PlayVideoSpeed(true, indexSpeedMap.get(1)));
                        }

                        @Override
                        public void onFailure(int i, int i1, int i2) {
                            callback.onResult(new PlayVideoSpeed(false, indexSpeedMap.get(1)));
                        }
                    });
                }
            }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
        }

    }

    /**
     * With one speed, the least loadSupportSpeeds builds, nothing is sent and the result is null.
     * Otherwise the next index after currentSpeed goes through setPlayBackSpeed, which updates
     * currentSpeed only on success.
     */
    @Override
    public AsyncObservable<PlayVideoSpeed> switchPlayBackSpeed() {
        List<Integer> speedList = loadSupportSpeeds();
        if (speedList.size() <= 1) {
            return action(new BackgroundTask<PlayVideoSpeed>() {
                @Override
                protected PlayVideoSpeed doInBackground() {
                    return null;
                }
            }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
        } else {
            PlayVideoSpeed.Speed speed = nextPlaybackSpeed(speedList, currentSpeed);
            return setPlayBackSpeed(speed);

        }
    }

    /**
     * Maps the speed list to enums in the same order, building the list first if needed.
     */
    @Override
    public List<PlayVideoSpeed.Speed> getSupportSpeed() {

        List<Integer> integers = loadSupportSpeeds();
        List<PlayVideoSpeed.Speed> speeds = new ArrayList<>();
        for (Integer integer : integers) {
            if (indexSpeedMap.containsKey(integer)) {
                PlayVideoSpeed.Speed speed = indexSpeedMap.get(integer);
                speeds.add(speed);
            }
        }
        return speeds;
    }

    /**
     * An enum not in speedIndexMap is sent as index 1, and currentSpeed moves only when the device
     * accepts.
     */
    @Override
    public AsyncObservable<PlayVideoSpeed> setPlayBackSpeed(PlayVideoSpeed.Speed speed) {
        return action(new ActionTask<PlayVideoSpeed>() {
            @Override
            public void execute(ActionCallback<PlayVideoSpeed> callback) {
                int index = 1;
                if (speedIndexMap.containsKey(speed)) {
                    index = speedIndexMap.get(speed);
                }
                // Copied because the anonymous callback can capture only effectively final locals,
                // and index is reassigned above.
                int finalIndex = index;
                cameraP2P.setPlayBackSpeed(index,
                        new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int i, int i1, String s) {
                                currentSpeed = finalIndex;
                                callback.onResult(new PlayVideoSpeed(true, indexSpeedMap.get(finalIndex)));
                            }

                            @Override
                            public void onFailure(int i, int i1, int i2) {
                                callback.onResult(new PlayVideoSpeed(false, indexSpeedMap.get(finalIndex)));
                            }
                        });
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    /**
     * Supported only when the recording_length_set DP exists and has a value; the length is 0
     * otherwise.
     */
    @Override
    public QuickPlayBackConfigBean getQuickPlayConfig() {
        boolean support = deviceManager.querySupportByDPCode("recording_length_set");
        Integer value = 0;
        if (support) {
            value = deviceManager.n3("recording_length_set", Integer.class);
            AppLogger.i(logTag, "getQuickPlayConfig value=" + value);
            if (value == null) {
                support = false;
            }
        }
        return new QuickPlayBackConfigBean(support, value != null ? value.intValue() : 0);
    }

    @Override
    public boolean getRecordSwitch() {
        return false;
    }

    /**
     * Bit 0x2 of localStorage; the default value 1 leaves it off.
     */
    @Override
    public boolean isSupportDownload() {
        int localStorage = getLocalStorage();
        AppLogger.i(logTag, " isSupportDownload localStorage=" + localStorage);
        return (localStorage & 2) != 0;
    }

    @Override
    public int getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Queries the device when forced by clearBeforePlay, when nothing is playing or when the day
     * cache is empty; otherwise it answers at once with the current piece.
     */
    @Override
    public AsyncObservable<PlayBackDataQueryResult<TimePieceBean>> getPlaybackDataByDay(String day, boolean clearBeforePlay, List<PlayBackSupportEventBean> filterEvents) {
        AppLogger.i(logTag, "getPlaybackDataByDay: " + day + " byChoose=" + clearBeforePlay);
        return action(new ActionTask<PlayBackDataQueryResult<TimePieceBean>>() {

            @Override
            public void execute(ActionCallback<PlayBackDataQueryResult<TimePieceBean>> finalCallback) {
                if (clearBeforePlay || currentTimePiece == null || playbackDataCache.isEmpty()) {
                    if (TextUtils.isEmpty(day)) {
                        // An empty day means today's key in the device's time zone, or in the
                        // default zone when there is no device bean.
                        currentPlayDay = DayKeyUtils.getTodayKey(deviceBean == null ? TimeZone.getDefault() : TimeUtils.getDeviceTimeZone(getDevId()));
                    } else {
                        currentPlayDay = day;
                    }
                    if (!isSupportEventTimePiece()) {
                        // fragments only
                        queryFragmentTimePieces(currentPlayDay, clearBeforePlay, finalCallback);
                    } else {
                        // fragments combined with events
                        if (queryHelper != null) {

                            // The helper's fragment and event lists feed parseTimePieces; a
                            // non-null filterEvents, even an empty one, makes it a filtered query.
                            queryHelper.queryTimePieces(currentPlayDay, filterEvents, result -> {
                                // Cleared before parsing so pickTimePiece chooses afresh.
                                if (clearBeforePlay) {
                                    deleteCurrentTimePieceBean();
                                }
                                if (result.isSuccess()) {
                                    AppLogger.i(logTag, "filterEvents:" + filterEvents);
                                    parseTimePieces(result.getFragmentTimeList(), filterEvents != null, result.getEventTimeList(), finalCallback);
                                } else {
                                    PlayBackDataQueryResult<TimePieceBean> callbackResult = new PlayBackDataQueryResult<>(
                                            false,
                                            false,
                                            !playbackDataCache.isEmpty(),
                                            currentTimePiece != null,
                                            currentTimePiece);
                                    finalCallback.onResult(callbackResult);
                                }
                            });
                        }


                    }

                } else {
                    PlayBackDataQueryResult<TimePieceBean> result = new PlayBackDataQueryResult<>(true, false, !playbackDataCache.isEmpty(), currentTimePiece != null, currentTimePiece);
                    finalCallback.onResult(result);
                }
            }
        }).subscribeOn(ThreadPools.io()).observeOn(ThreadPools.mainThread());
    }

    @Override
    public boolean isAutoSeekNextTimeSegment() {
        int localStorage = getLocalStorage();
        // bits 10 to 13 (0x3c00)
        boolean notSupport = (localStorage & 15360) == 0;
        // True when none of those bits is set; the default localStorage value 1 therefore gives
        // true.
        return notSupport;

    }

    /**
     * Sub-devices with a parent id report the parent's online state when the home proxy exists.
     */
    @Override
    public boolean inOnline() {
        if (ThingIPCSdk.getHomeProxy() != null && !TextUtils.isEmpty(deviceBean.getParentDevId())) {
            return ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getParentDevId()).getIsOnline();


        }
        return super.inOnline();
    }

    @Override
    public boolean isDownloading() {
        return downloading;
    }

    @Override
    public boolean isDPSupportByCode(String dpCode) {
        if (deviceManager == null) {
            return false;
        }
        return deviceManager.querySupportByDPCode(dpCode);
    }

    /**
     * Returns the cached list itself, or null when the day is absent.
     */
    @Override
    public List<TimePieceBean> getPlaybackDataByDayFromCache(String day) {
        if (playbackDataCache.containsKey(day)) {
            return playbackDataCache.get(day);
        }
        return null;
    }


    /**
     * 0 when the SDK instance or its config for this device is missing.
     */
    @Override
    public float getMaxScaleFactor() {
        float maxScale = 0;
        IThingIPCCore instance = ThingIPCSdk.getCameraInstance();
        if (instance != null) {
            ICameraConfigInfo configInfo = instance.getCameraConfig(getDevId());
            if (configInfo != null) {
                maxScale = configInfo.getMaxScaleFactor();
            }
        }
        return maxScale;
    }

}
