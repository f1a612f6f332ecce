/*
 * Drives playback of cloud-stored video for one device. It asks the cloud camera SDK for stored
 * days, timeline pieces and motion or AI time ranges, and caches them in list fields that its
 * getters expose to the panel. Results go back mainly as numbered messages posted to mHandler, not
 * as return values, and the callbacks that post them also write the shared lists and the playState
 * field. The isFront flag, set by onResume and cleared by onPause, gates the timeline,
 * motion-detection and playback requests. Play, pause, resume and stop run inside RxJava
 * Observables subscribed on a background scheduler. onDestroy releases the SDK, the business
 * objects and the cached data.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.base.business.PanelBusiness;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.cloud.CloudBusiness;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlsBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;
import com.calverex.smart.ipc.panel.api.bean.SharedDeviceAuthorizedBean;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * cloudCamera, mHandler, deviceBean, isFront and sdkProvider are inherited from
 * CameraBasePresenter. The OnDeviceChangedListener callbacks further down are all empty, so device
 * changes reported to this object have no effect on it.
 */
public class CameraCloudModel extends CameraBasePresenter implements ICameraCloudModel, OnDeviceChangedListener {
    /**
     * Both share permissions start true and change only when a shared device's permission list
     * names the matching code. They are the values posted as messages 2220 and 2221.
     */
    private boolean sharedWatchPermission = true;
    private boolean sharedManagePermission = true;
    /**
     * Guards initCloudCamera so createCloudDevice runs once. clearCloudData sets it back to false,
     * so a later init creates the cloud device again.
     */
    private boolean cloudDeviceInited = false;
    protected List<TimePieceBean> timePieceList = new ArrayList();
    protected List<AITimePieceBean> aiTimePieceList = new ArrayList();
    /**
     * timeRangeAllList holds every range from the last non-empty motion query. timeRangeList is
     * the subset that matches the selected AI codes and is rebuilt by filterTimeRangesByAi.
     * timeRangeGroupList is replaced as a whole by groupTimeRanges.
     */
    protected List<TimeRangeBean> timeRangeAllList = new ArrayList();
    protected List<TimeRangeBean> timeRangeList = new ArrayList();
    protected List<CloudTimeRangeGroupBean> timeRangeGroupList = new LinkedList();
    private List<Integer> pendingIds = new ArrayList();
    /**
     * One instance that is never replaced. queryAITagList overwrites its fields in place,
     * buildAiEventList replaces its has-event list, and getAIDetectConfigBean hands out this same
     * object.
     */
    private AIDetectConfigBean aiDetectConfig = new AIDetectConfigBean();

    /**
     * Passed unchanged as the mode argument of the motion-detection query. This class only reads
     * it, so it stays 0 unless a subclass sets it.
     */
    protected int motionDetectMode = 0;
    /**
     * Cached mute value. getMuteValue refreshes it from the SDK, a successful setMuteValue stores
     * the value the SDK reports, and switchMuteValue and setResumeMute read it.
     */
    private int muteValue = 1;
    protected CloudVideoPlayStatus.PlayStatus playState = CloudVideoPlayStatus.PlayStatus.NONE;
    protected IThingMqttCameraDeviceManager deviceManager = null;
    private List<CloudDayBean> cloudStorageDays = new ArrayList();
    /**
     * Once cloudUrl is non-empty, getCloudStorageUrl posts it again without a request.
     * clearCloudData does not reset either field.
     */
    private String cloudUrlBase = null;
    private String cloudUrl = null;
    protected CloudDayBean currentCloudDay = null;
    /**
     * Stays empty until getCloudStorageState succeeds and copies the key from the service status.
     */
    private String encryptKey = "";
    private boolean recording = false;
    private boolean downloading = false;
    /**
     * Last playback speed the SDK accepted. It starts at 1 and changes only in the success
     * callback of setPlayCloudDataSpeed.
     */
    private int lastMultiple = 1;
    private long currentPlayTimestamp = 0;
    /**
     * Package-private so that PausePlayCallback can write it after a pause succeeds.
     */
    boolean clickPause = false;
    private CloudBusiness cloudBusiness = null;
    private DisposableBag disposables = new DisposableBag();
    /**
     * Default start point for playCloudDataWithStartTime, and the payload of its 2076 success
     * message. It is set to the first piece of each non-empty timeline or through
     * setWaitingTimePiece.
     */
    protected TimePieceBean waitingTimePiece = null;
    /**
     * True from the moment a motion-detection query is sent until its callback runs.
     * isRequestMotionDetect reports it.
     */
    protected boolean requestingMotionDetect = false;
    private PanelBusiness panelBusiness = null;
    /**
     * Format of the last decoded frame. All three start at 0, so the first frame always counts as
     * a change.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int codecId = 0;

    /**
     * The superclass constructor must run first because it supplies cloudCamera. The
     * slice-play-start listener forwards only non-empty data, as message 2222, and ignores
     * failures. The device manager attached here is detached and destroyed in onDestroy.
     */
    public CameraCloudModel(Context context, String devId, SafeHandler safeHandler) {
        super(context, devId, safeHandler);
        IThingCloudCamera iThingCloudCamera = this.cloudCamera;
        if (iThingCloudCamera != null) {
            iThingCloudCamera.registerSlicePlayStartListener(new OperationDelegateCallBack() {
                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2222, 0, data));
                }
            });
        }
        this.deviceManager = new CameraDeviceManager(devId, this, 0, this);
        this.deviceManager.attach();
    }

    /**
     * Resets the cached days, the timeline pieces, all motion ranges, the pending ids and the play
     * position. It also clears cloudDeviceInited so initCloudCamera will run again. The filtered
     * ranges, AI pieces, groups and cached URL are left untouched.
     */
    private void clearCloudData() {
        this.cloudStorageDays.clear();
        this.timePieceList.clear();
        this.timeRangeAllList.clear();
        this.pendingIds.clear();
        setCurrentPlayTimestamp(0L);
        this.cloudDeviceInited = false;
    }

    /**
     * Uses java.util.Calendar fields 11, 12 and 13 (hour of day, minute, second) and 5 (day of
     * month). The time is moved to 00:00:00 in the given zone and then one day is added, and
     * Calendar rolls over month and year. For example, 14:05:30 on 31 January gives 00:00:00 on 1
     * February. Milliseconds are kept from the input, and they are zero for whole-second inputs.
     */
    public static long getNextDayStart(long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(timeMillis));
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.add(5, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Sorts the item list in place in ascending order of order value. A null config or a null list
     * is left as it is.
     */
    private void sortAiItems(AIDetectConfigBean config) {
        if (config == null || config.getAiItemList() == null) {
            return;
        }
        Collections.sort(config.getAiItemList(), new Comparator<AIDetectEventBean>() {
            @Override
            public int compare(AIDetectEventBean first, AIDetectEventBean second) {
                return first.getOrderValue() - second.getOrderValue();
            }
        });
    }

    /**
     * Creates the business object lazily even when nothing is uploaded. Only error codes -30001
     * and -20003 send the SDK's error response to the cloud-storage log.
     */
    private void uploadErrorLog(int errCode, String response) {
        if (this.cloudBusiness == null) {
            this.cloudBusiness = new CloudBusiness();
        }
        if (errCode == -30001 || errCode == -20003) {
            this.cloudBusiness.uploadCloudStorageLog(response);
        }
    }

    /**
     * Collects each distinct AI code in the order it first appears across all ranges, copying the
     * code, icon and description from that first occurrence. Ranges [A, B] and [B, C] give events
     * A, B and C. The result replaces the has-event list, and later selection reads come from
     * these new beans.
     */
    protected void buildAiEventList() {
        ArrayList aiCodes = new ArrayList();
        ArrayList aiEvents = new ArrayList();
        Iterator<TimeRangeBean> it = this.timeRangeAllList.iterator();
        while (it.hasNext()) {
            List<AIEventBean> aiDetectList = it.next().getAiDetectList();
            if (aiDetectList != null && aiDetectList.size() != 0) {
                for (AIEventBean aIEventBean : aiDetectList) {
                    if (!aiCodes.contains(aIEventBean.getAiCode())) {
                        aiCodes.add(aIEventBean.getAiCode());
                        AIDetectEventBean aIDetectEventBean = new AIDetectEventBean();
                        aIDetectEventBean.setAiCode(aIEventBean.getAiCode());
                        aIDetectEventBean.setAiCodeIcon(aIEventBean.getAiCodeIcon());
                        aIDetectEventBean.setAiCodeDesc(aIEventBean.getAiCodeDesc());
                        aiEvents.add(aIDetectEventBean);
                    }
                }
            }
        }
        getAIDetectConfigBean().setHasEventAIItemList(aiEvents);
    }

    /**
     * Rebuilds timeRangeList from timeRangeAllList. A range is kept if any of its AI events
     * matches a selected code, so ranges with no AI list are dropped whenever a filter applies.
     */
    protected void filterTimeRangesByAi() {
        String selectedAiCodes = getSelectedAiCodes();
        String[] codes = selectedAiCodes.split(",");
        this.timeRangeList.clear();
        // An empty selection splits to a single empty string, so the isEmpty check is what catches
        // it. Only the exact value "all" means no filter; "all,A" is treated as the codes "all"
        // and "A".
        if (TextUtils.isEmpty(selectedAiCodes) || (codes.length == 1 && "all".equals(codes[0]))) {
            this.timeRangeList.addAll(this.timeRangeAllList);
            return;
        }
        List<String> codeList = Arrays.asList(codes);
        for (TimeRangeBean timeRangeBean : this.timeRangeAllList) {
            List<AIEventBean> aiDetectList = timeRangeBean.getAiDetectList();
            if (aiDetectList != null && aiDetectList.size() != 0) {
                for (AIEventBean aIEventBean : aiDetectList) {
                    if (codeList.contains(aIEventBean.getAiCode())) {
                        this.timeRangeList.add(timeRangeBean);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Buckets ranges by the string TimeUtils.formatDeviceHour returns for each start time in the
     * device's zone. The LinkedHashMap keeps the groups in the order their first range appears,
     * and each group takes its start time from that first range.
     */
    protected List<CloudTimeRangeGroupBean> groupTimeRanges(List<TimeRangeBean> list) {
        LinkedHashMap groups = new LinkedHashMap();
        String devId = getDevId();
        for (int i = 0; i < list.size(); i++) {
            TimeRangeBean timeRangeBean = list.get(i);
            // Range start times are in seconds; the formatter takes milliseconds.
            String dayKey = TimeUtils.formatDeviceHour(timeRangeBean.getStartTime() * 1000L, devId);
            if (groups.containsKey(dayKey)) {
                ((CloudTimeRangeGroupBean) groups.get(dayKey)).putTimeRange(timeRangeBean);
            } else {
                CloudTimeRangeGroupBean cloudTimeRangeGroupBean = new CloudTimeRangeGroupBean(dayKey, timeRangeBean.getStartTime(), new LinkedList());
                cloudTimeRangeGroupBean.putTimeRange(timeRangeBean);
                groups.put(dayKey, cloudTimeRangeGroupBean);
            }
        }
        CameraLogger.info("[CLOUD]CameraCloudModel", "getTimeRangeGroups: keys=" + groups.keySet());
        return new LinkedList(groups.values());
    }

    @Override
    public void clearTimeRangeData() {
        // Only the full range list and the AI pieces are emptied. timeRangeList and
        // timeRangeGroupList keep their contents until the next motion query or filter.
        CameraLogger.info("[CLOUD]CameraCloudModel", "clearTimeRangeData");
        this.timeRangeAllList.clear();
        this.aiTimePieceList.clear();
    }

    @Override
    public void deleteSelectCloudData(boolean allDay, long startTime, long endTime) {
        if (this.cloudCamera == null) {
            return;
        }
        // The SDK receives the device's time-zone id, formatted by TimeUtils, along with the range
        // and the all-day flag. The result is posted as message 2210, with arg 0 on success or 1
        // with the error message.
        this.cloudCamera.deleteCloudVideo(getDevId(), startTime, endTime, allDay, TimeUtils.formatTimeZoneId(TimeUtils.getTimeZone(getDevId()).getID()), new IThingResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Drops any queued 2078 message (posted when resume succeeds) before the deletion
                // result, so that it is not handled after message 2210.
                CameraCloudModel.this.mHandler.removeMessages(2078);
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2210, 0));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2210, 1, errorMsg));
            }
        });
    }

    @Override
    public void generateMonitor(Object monitor) {
        if (this.cloudCamera == null) {
            return;
        }
        // Only an IRegistorIOTCListener can become the cloud camera view. Any other object is
        // ignored without a message.
        if (monitor instanceof IRegistorIOTCListener) {
            this.cloudCamera.generateCloudCameraView((IRegistorIOTCListener) monitor);
        }
    }

    @Override
    public AIDetectConfigBean getAIDetectConfigBean() {
        return this.aiDetectConfig;
    }

    @Override
    public void getBannerInfo(String str) {
    }

    @Override
    public void getCloudStorageDayList(final int type) {
        if (this.deviceBean == null) {
            return;
        }
        // The zone id is captured before the request so that every returned day is stamped with
        // the zone the query used.
        final String id = TimeUtils.getTimeZone(getDevId()).getID();
        this.cloudCamera.getCloudDays(this.deviceBean.getDevId(), id, new IThingResultCallback<List<CloudDayBean>>() {
            @Override
            public void onSuccess(List<CloudDayBean> list) {
                int status;
                // A successful result replaces the cached days completely. The arg-0 message 2072
                // carries a status chosen by the requested type and by whether any days came back.
                CameraCloudModel.this.cloudStorageDays.clear();
                Iterator<CloudDayBean> it = list.iterator();
                while (it.hasNext()) {
                    it.next().setTimeZoneId(id);
                }
                CameraCloudModel.this.cloudStorageDays.addAll(list);
                if (list.isEmpty()) {
                    // Type 10010 gives 10002 for no days and 10003 for some days. Any other type
                    // gives 10005 and 10004 instead. For example, type 10010 with three days posts
                    // 10003. Errors always post 10006 with arg 1.
                    status = type == 10010 ? 10002 : 10005;
                } else {
                    status = type == 10010 ? 10003 : 10004;
                }
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2072, 0, Integer.valueOf(status)));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2072, 1, Integer.valueOf(10006)));
            }
        });
    }

    @Override
    public List<CloudDayBean> getCloudStorageDays() {
        return this.cloudStorageDays;
    }

    @Override
    public void getCloudStorageState() {
        IThingCloudCamera iThingCloudCamera = this.cloudCamera;
        if (iThingCloudCamera != null) {
            iThingCloudCamera.queryCloudServiceStatus(this.deviceBean.getDevId(), new IThingResultCallback<CloudStatusBean>() {
                @Override
                public void onSuccess(CloudStatusBean cloudStatusBean) {
                    // The key is stored before the status is posted, so a handler reacting to
                    // message 2100 can already read it through getEncryptKey.
                    CameraCloudModel.this.encryptKey = cloudStatusBean.getKey();
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2100, 0, Integer.valueOf(cloudStatusBean.getStatus())));
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    try {
                        // The SDK error code arrives as a string. A non-numeric code falls back to
                        // 10006, the same value posted when there is no cloud camera.
                        Integer code = Integer.valueOf(errorCode);
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2100, 1, code));
                    } catch (Exception e) {
                        e.printStackTrace();
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2100, 1, Integer.valueOf(10006)));
                    }
                }
            });
        } else {
            this.mHandler.sendMessage(MessageFactory.getMessage(2100, 1, Integer.valueOf(10006)));
        }
    }

    @Override
    public void getCloudStorageUrl(final long homeId) {
        // A cached URL is reposted at once. homeId is then ignored, so a different home id does
        // not rebuild the URL.
        if (!TextUtils.isEmpty(this.cloudUrl)) {
            this.mHandler.sendMessage(MessageFactory.getMessage(2092, 0, this.cloudUrl));
            return;
        }
        if (this.cloudBusiness == null) {
            this.cloudBusiness = new CloudBusiness();
        }
        this.cloudBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> arrayList, String apiName) {
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2092, 1));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> arrayList, String apiName) {
                if (arrayList == null) {
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2092, 1));
                    return;
                }
                // Only the "ipc" entry yields a URL; without it nothing is sent.
                Iterator<CloudUrlBean> it = arrayList.iterator();
                while (it.hasNext()) {
                    CloudUrlBean next = it.next();
                    if ("ipc".equals(next.getKey())) {
                        // The base is https plus the app domain of the "ipc" entry. The query
                        // string adds the instance id, device id, default-locale language, a fixed
                        // cloud_storage service type and the homeId argument. The result is cached
                        // in cloudUrl.
                        CameraCloudModel.this.cloudUrlBase = "https://" + next.getAppDomain();
                        String language = Locale.getDefault().getLanguage();
                        CameraCloudModel.this.cloudUrl = CameraCloudModel.this.cloudUrlBase + "?instanceId=" + CameraCloudModel.this.getUUID() + "&deviceId=" + CameraCloudModel.this.getDeviceId() + "&lang=" + language + "&serveType=cloud_storage&homeId=" + homeId;
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2092, 0, CameraCloudModel.this.cloudUrl));
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void getCloudUrls(long startTime, long endTime) {
        if (this.cloudCamera == null) {
            return;
        }
        // Requests the URLs for the range with the SDK flag set to false. The result is serialised
        // as a JSON array of {"url": ...} objects, written to the log and then handed to a send
        // activity. Failures are only logged and produce no message.
        this.cloudCamera.getCloudUrls(getDevId(), startTime, endTime, false, new IThingResultCallback<CloudUrlsBean>() {
            @Override
            public void onSuccess(CloudUrlsBean cloudUrlsBean) {
                if (cloudUrlsBean == null || cloudUrlsBean.getUrls() == null) {
                    CameraLogger.error("[CLOUD]CameraCloudModel", "getCloudUrls error: result=" + cloudUrlsBean);
                    return;
                }
                JSONArray jSONArray = new JSONArray();
                for (String str : cloudUrlsBean.getUrls()) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("url", (Object) str);
                    jSONArray.add(jSONObject);
                }
                String string = jSONArray.toJSONString();
                int length = string.length();
                CameraLogger.info("[CLOUD]CameraCloudModel", "getCloudUrls begin");
                // Log the JSON in chunks of 2000 characters, at most 100 chunks.
                int start = 0;
                int count = 0;
                int end = 2000;
                while (true) {
                    if (count >= 100) {
                        break;
                    }
                    if (length <= end) {
                        CameraLogger.info("[CLOUD]CameraCloudModel", "getCloudUrls data=" + string.substring(start, length));
                        break;
                    }
                    CameraLogger.info("[CLOUD]CameraCloudModel", "getCloudUrls data=" + string.substring(start, end));
                    start = end;
                    end += 2000;
                    count++;
                }
                CameraLogger.info("[CLOUD]CameraCloudModel", "getCloudUrls end");
                // Sends the full JSON as plain text through ACTION_SEND. FLAG_ACTIVITY_NEW_TASK
                // lets startActivity work from a context that is not an Activity, which Android
                // otherwise refuses.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", string);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                CameraLogger.error("[CLOUD]CameraCloudModel", "getCloudUrls error: " + errorMsg);
            }
        });
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return this.currentCloudDay;
    }

    @Override
    public long getCurrentPlayTimestamp() {
        return this.currentPlayTimestamp;
    }

    @Override
    public DetectConfigBean getDetectConfigBean() {
        return null;
    }

    @Override
    public String getEncryptKey() {
        return this.encryptKey;
    }

    @Override
    public int getLastMultiple() {
        return this.lastMultiple;
    }

    @Override
    public void getMotionDetectByRange(long startTime, long endTime) {
        if (this.isFront) {
            // The flag is cleared in both callbacks. The query asks for "all" event types with
            // motionDetectMode and -1 as its last arguments.
            this.requestingMotionDetect = true;
            this.cloudCamera.getMotionDetectionInfo(this.deviceBean.getDevId(), "all", startTime, endTime, this.motionDetectMode, -1, new IThingResultCallback<List<TimeRangeBean>>() {
                @Override
                public void onSuccess(List<TimeRangeBean> list) {
                    if (list == null || list.isEmpty()) {
                        // An empty result posts 2073 and 2212 with arg -1 and leaves the earlier
                        // ranges, filters and groups in place.
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2073, -1));
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2212, -1));
                    } else {
                        // The order matters. The event list must be rebuilt from the new ranges
                        // before filtering, because the filter reads the selection from it. The
                        // groups are built from the unfiltered list, so they ignore the AI
                        // selection.
                        CameraCloudModel.this.timeRangeAllList.clear();
                        CameraCloudModel.this.timeRangeAllList.addAll(list);
                        CameraCloudModel.this.buildAiEventList();
                        CameraCloudModel.this.filterTimeRangesByAi();
                        CameraCloudModel cameraCloudModel = CameraCloudModel.this;
                        cameraCloudModel.timeRangeGroupList = cameraCloudModel.groupTimeRanges(cameraCloudModel.timeRangeAllList);
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2073, 0));
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2212, 0));
                    }
                    CameraCloudModel.this.requestingMotionDetect = false;
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // An error posts only 2073, with arg 1, and no 2212 message.
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2073, 1));
                    CameraCloudModel.this.requestingMotionDetect = false;
                }
            });
            return;
        }
        CameraLogger.warn("[CLOUD]CameraCloudModel", "getMotionDetectByRange, not front");
    }

    @Override
    public void getMotionDetectLocalByAITag() {
        // Re-filters the cached ranges for the current AI selection without a network call. The
        // groups are not rebuilt. With no cached ranges it posts 2073 with arg -1.
        if (this.timeRangeAllList.size() > 0) {
            filterTimeRangesByAi();
            this.mHandler.sendMessage(MessageFactory.getMessage(2073, 0));
        } else {
            this.mHandler.sendMessage(MessageFactory.getMessage(2073, -1));
        }
    }

    @Override
    public void getMotionDetectLocalByDetectTag() {
    }

    @Override
    public boolean getMotionSwitch() {
        return false;
    }

    @Override
    public int getMuteValue() {
        // Without a cloud camera it returns 1 and leaves the cache alone. Otherwise the SDK value
        // also refreshes muteValue.
        if (this.cloudCamera == null) {
            return 1;
        }
        int cloudMute = this.cloudCamera.getCloudMute();
        this.muteValue = cloudMute;
        return cloudMute;
    }

    @Override
    public CloudVideoPlayStatus.PlayStatus getPlayState() {
        return this.playState;
    }

    @Override
    public int getSdkProvider() {
        return this.sdkProvider;
    }

    @Override
    public String getSelectedAiCodes() {
        // Joins the codes of the selected has-event items with commas and removes the final comma.
        // Selecting A and C gives "A,C"; selecting nothing gives "".
        StringBuilder sb = new StringBuilder();
        if (getAIDetectConfigBean() != null && getAIDetectConfigBean().getHasEventAIItemList() != null) {
            for (int i = 0; i < getAIDetectConfigBean().getHasEventAIItemList().size(); i++) {
                AIDetectEventBean aIDetectEventBean = getAIDetectConfigBean().getHasEventAIItemList().get(i);
                if (aIDetectEventBean.isSelected()) {
                    sb.append(aIDetectEventBean.getAiCode()).append(",");
                }
            }
            if (sb.toString().length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    @Override
    public void getShareControlPermission() {
        // For a device that is not shared, both permissions are posted as true with no request.
        if (!isShare()) {
            this.mHandler.sendMessage(MessageFactory.getMessage(2220, Boolean.TRUE));
            this.mHandler.sendMessage(MessageFactory.getMessage(2221, Boolean.TRUE));
        } else if (this.panelBusiness == null) {
            this.panelBusiness = new PanelBusiness();
            this.panelBusiness.getDeviceSharePermissionAbility(getDevId(), new Business.ResultListener<ProductAbilityVO>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ProductAbilityVO productAbilityVO, String apiName) {
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2220, Boolean.TRUE));
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2221, Boolean.TRUE));
                    // Clearing panelBusiness on failure lets the next call try the request again.
                    CameraCloudModel.this.panelBusiness = null;
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ProductAbilityVO productAbilityVO, String apiName) {
                    // If the ability is missing or not open, or panelBusiness has been cleared
                    // meanwhile, both permissions are posted as true and no permission list is
                    // fetched.
                    if (productAbilityVO == null || !productAbilityVO.isOpen() || CameraCloudModel.this.panelBusiness == null) {
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2220, Boolean.TRUE));
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2221, Boolean.TRUE));
                    } else {
                        Business.ResultListener<ArrayList<SharedDeviceAuthorizedBean>> resultListener = new Business.ResultListener<ArrayList<SharedDeviceAuthorizedBean>>() {
                            @Override
                            public void onFailure(BusinessResponse businessResponse2, ArrayList<SharedDeviceAuthorizedBean> arrayList, String apiName2) {
                                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2220, Boolean.TRUE));
                                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2221, Boolean.TRUE));
                                CameraCloudModel.this.panelBusiness = null;
                            }

                            @Override
                            public void onSuccess(BusinessResponse businessResponse2, ArrayList<SharedDeviceAuthorizedBean> arrayList, String apiName2) {
                                if (arrayList != null) {
                                    Iterator<SharedDeviceAuthorizedBean> it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        SharedDeviceAuthorizedBean next = it.next();
                                        // Only the watch and manage codes are read, and an
                                        // authorized value of 1 grants. Codes not in the list
                                        // leave their flag as it was, so a missing entry keeps the
                                        // default true.
                                        if (TextUtils.equals(next.getAuthorizedCode(), SharedDeviceAuthorizedBean.SharedDeviceAuthorizedEnum.CLOUD_STORAGE_WATCH.getValue())) {
                                            CameraCloudModel.this.sharedWatchPermission = next.getAuthorizedValue() == 1;
                                        }
                                        if (TextUtils.equals(next.getAuthorizedCode(), SharedDeviceAuthorizedBean.SharedDeviceAuthorizedEnum.CLOUD_STORAGE_MANAGE.getValue())) {
                                            CameraCloudModel.this.sharedManagePermission = next.getAuthorizedValue() == 1;
                                        }
                                    }
                                }
                                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2220, Boolean.valueOf(CameraCloudModel.this.sharedWatchPermission)));
                                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2221, Boolean.valueOf(CameraCloudModel.this.sharedManagePermission)));
                            }
                        };
                        CameraCloudModel.this.panelBusiness.getDeviceSharePermission(CameraCloudModel.this.getDevId(), resultListener);
                    }
                }
            });
        } else {
            this.mHandler.sendMessage(MessageFactory.getMessage(2220, Boolean.valueOf(this.sharedWatchPermission)));
            this.mHandler.sendMessage(MessageFactory.getMessage(2221, Boolean.valueOf(this.sharedManagePermission)));
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void getTimeLineInfo(long startTime, long endTime) {
        if (this.isFront) {
            // playState moves from PREVIEW_PLAY to PREVIEW_LOAD_STREAM on success or to
            // PREVIEW_PLAY_ERROR on failure. The error posts 2074 with arg 1 and code -1301.
            this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
            this.cloudCamera.getTimeLineInfo(this.deviceBean.getDevId(), startTime, endTime, new IThingResultCallback<List<TimePieceBean>>() {
                @Override
                public void onSuccess(List<TimePieceBean> list) {
                    CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_LOAD_STREAM;
                    // The pieces are cleared on every success. The AI pieces are cleared only when
                    // new pieces arrive, so an empty timeline keeps the old AI pieces and the old
                    // waitingTimePiece.
                    CameraCloudModel.this.timePieceList.clear();
                    if (list != null && !list.isEmpty()) {
                        CameraCloudModel.this.timePieceList.addAll(list);
                        CameraCloudModel.this.aiTimePieceList.clear();
                        for (TimePieceBean timePieceBean : list) {
                            List<AITimePieceBean> aiDetectList = timePieceBean.getAiDetectList();
                            if (aiDetectList != null && !aiDetectList.isEmpty()) {
                                Iterator<AITimePieceBean> it = aiDetectList.iterator();
                                while (it.hasNext()) {
                                    AITimePieceBean next = it.next();
                                    int duration = next.getEndTime() - next.getStartTime();
                                    // Keep only pieces lasting from zero up to under three days (259200 s).
                                    if (duration >= 0 && duration < 259200) {
                                        CameraCloudModel.this.aiTimePieceList.add(next);
                                    }
                                }
                            }
                        }
                        // The first piece becomes the default playback start and is also the
                        // payload of 2074. 2075 follows only for a non-empty timeline.
                        CameraCloudModel.this.waitingTimePiece = CameraCloudModel.this.timePieceList.get(0);
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2074, 0, CameraCloudModel.this.timePieceList.get(0)));
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2075, 0));
                        return;
                    }
                    // An empty or null timeline posts 2074 with arg 0 and a null object.
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2074, 0, null));
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY_ERROR;
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2074, 1, Integer.valueOf(-1301)));
                }
            });
            return;
        }
        CameraLogger.warn("[CLOUD]CameraCloudModel", "getTimeLineInfo, not front");
    }

    @Override
    public List<CloudTimeRangeGroupBean> getTimeRangeGroupList() {
        return this.timeRangeGroupList;
    }

    @Override
    public TimePieceBean getWaitingTimePiece() {
        return this.waitingTimePiece;
    }

    @Override
    public List<AITimePieceBean> getmAITimePieceList() {
        // Without a selection, or when any selected code is "all", the live list itself is
        // returned. Otherwise a new list holds the pieces whose code is selected.
        String selectedAiCodes = getSelectedAiCodes();
        if (TextUtils.isEmpty(selectedAiCodes)) {
            return this.aiTimePieceList;
        }
        List<String> codeList = Arrays.asList(selectedAiCodes.split(","));
        if (codeList.contains("all")) {
            return this.aiTimePieceList;
        }
        ArrayList arrayList = new ArrayList();
        for (AITimePieceBean aITimePieceBean : this.aiTimePieceList) {
            if (codeList.contains(aITimePieceBean.getAiCode())) {
                arrayList.add(aITimePieceBean);
            }
        }
        return arrayList;
    }

    @Override
    public List<TimePieceBean> getmTimePieceList() {
        return this.timePieceList;
    }

    @Override
    public List<TimeRangeBean> getmTimeRangeList() {
        return this.timeRangeList;
    }

    @Override
    public void initCloudCamera() {
        // Returns at once without a camera or device bean, and when already initialised. The cloud
        // device is created under the app cache directory.
        if (this.cloudCamera == null || this.deviceBean == null || this.cloudDeviceInited) {
            return;
        }
        this.cloudCamera.createCloudDevice(AppContext.getContext().getCacheDir().getPath(), this.deviceBean.getDevId());
        this.cloudDeviceInited = true;
    }

    @Override
    public boolean isClickPause() {
        return this.clickPause;
    }

    @Override
    public boolean isDPSupportByCode(String dpCode) {
        return false;
    }

    @Override
    public boolean isDownloading() {
        return this.downloading;
    }

    @Override
    public boolean isRecording() {
        return this.recording;
    }

    @Override
    public boolean isRequestData() {
        return false;
    }

    @Override
    public boolean isRequestMotionDetect() {
        return this.requestingMotionDetect;
    }

    public boolean isShare() {
        DeviceBean deviceBean = this.deviceBean;
        return deviceBean != null && deviceBean.getIsShare();
    }

    @Override
    public boolean isSupportAov() {
        // AOV counts as supported when the device manager reports any one of the three record DP
        // codes.
        IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager = this.deviceManager;
        return iThingMqttCameraDeviceManager != null && (iThingMqttCameraDeviceManager.querySupportByDPCode("record_mode_aov_switch") || this.deviceManager.querySupportByDPCode("record_aov_mode") || this.deviceManager.querySupportByDPCode("record_aov_mode_customize"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager = this.deviceManager;
        if (iThingMqttCameraDeviceManager != null) {
            iThingMqttCameraDeviceManager.detach();
            this.deviceManager.onDestroy();
        }
        this.playState = CloudVideoPlayStatus.PlayStatus.NONE;
        IThingCloudCamera iThingCloudCamera = this.cloudCamera;
        if (iThingCloudCamera != null) {
            iThingCloudCamera.deinitCloudCamera();
            this.cloudCamera.unRegisterSlicePlayStartListener();
        }
        Business business = this.cloudBusiness;
        if (business != null) {
            business.onDestroy();
        }
        Business business2 = this.panelBusiness;
        if (business2 != null) {
            business2.onDestroy();
        }
        clearCloudData();
        this.disposables.dispose();
    }

    /**
     * The device-change callbacks below are empty, so DP, info, network, status and removal events
     * do nothing here.
     */
    @Override
    public void onDeviceDpUpdate(String dpStr) {
    }

    @Override
    public void onDeviceInfoUpdate() {
    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean online) {
    }

    @Override
    public void onDeviceRemoved() {
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
    }

    @Override
    public void onPause() {
        CameraLogger.info("[CLOUD]CameraCloudModel", "onPause");
        // isFront false makes getTimeLineInfo, getMotionDetectByRange and
        // playCloudDataWithStartTime only log a warning. Removing the P2P listener stops the frame
        // and session callbacks onResume registered.
        this.isFront = false;
        if (this.cloudCamera != null) {
            this.cloudCamera.removeOnP2PCameraListener();
        }
    }

    @Override
    public void onReceiveAudioBufferData(int sampleRate, int bitWidth, int channels, long timestamp, long progress, long duration) {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height, int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
        super.onReceiveFrameYUVData(sessionId, yBuffer, uBuffer, vBuffer, width, height, frameRate, isKeyFrame, timestamp, progress, duration, camera);
        // Each frame's timestamp becomes the current play position. clearCloudData resets it to 0.
        setCurrentPlayTimestamp(timestamp);
    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer byteBuffer, int sampleRate) {
    }

    @Override
    public void onResume() {
        CameraLogger.info("[CLOUD]CameraCloudModel", "onResume");
        // Registers this object as the SDK listener, which is how the frame and session callbacks
        // in this class are reached.
        this.isFront = true;
        if (this.cloudCamera != null) {
            this.cloudCamera.registorOnP2PCameraListener(this);
        }
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        // Any session status change stops a running local recording and a running download,
        // whatever the new status is.
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
        if (this.recording) {
            stopCloudRecordLocalMP4();
        }
        if (this.downloading) {
            stopCloudDataDownload();
        }
    }

    @Override
    public void pausePlayCloudVideo(boolean isClickPause) {
        if (this.cloudCamera == null) {
            return;
        }
        // Hands the work to PausePlayTask on the background scheduler. clickPause is stored only
        // when the SDK reports success.
        Observable.create(new PausePlayTask(this, isClickPause)).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
    }

    @Override
    public void playCloudDataWithStartTime(int requestedStart, int requestedEnd, final boolean isEvent) {
        if (this.isFront) {
            // isFront is checked before waitingTimePiece. A missing waiting piece posts a 2076
            // failure even when an explicit start time is given.
            if (this.waitingTimePiece == null) {
                this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                this.mHandler.sendMessage(MessageFactory.getMessage(2076, 1));
                return;
            }
            // Only the pair (-1, -1) selects the waiting piece's start. requestedEnd is used for
            // this test only; the end sent to the SDK is always nextDayStart.
            final int startTime = requestedStart == -1 && requestedEnd == -1 ? this.waitingTimePiece.getStartTime() : requestedStart;
            // Play until the last second of the start time's day.
            final int nextDayStart = ((int) (getNextDayStart(startTime * 1000L, TimeUtils.getTimeZone(getDevId())) / 1000)) - 1;
            CameraLogger.info("[CLOUD]CameraCloudModel", "playCloudDataWithStartTime,startTime=" + startTime + ",tempEndTime=" + nextDayStart);
            // A missing camera returns here with no message, after the times have been computed.
            if (this.cloudCamera == null) {
                return;
            }
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> observableEmitter) {
                    CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                    // The first callback reports whether playback started (2076, and PLAYING on
                    // success). The second reports the end of playback (2079), and both of its
                    // outcomes set PLAY_END. Both failure paths may upload the SDK's error
                    // response first.
                    CameraCloudModel.this.cloudCamera.playCloudDataWithStartTime(startTime, nextDayStart, isEvent, new OperationCallBack() {
                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                            CameraCloudModel.this.uploadErrorLog(errCode, CameraCloudModel.this.cloudCamera.getPlayErrorResponse());
                            CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                            CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2076, 1, Integer.valueOf(errCode)));
                        }

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                            CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                            // The 2076 payload is always waitingTimePiece, even when an explicit
                            // start time was played.
                            CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2076, 0, CameraCloudModel.this.waitingTimePiece));
                        }
                    }, new OperationCallBack() {
                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                            CameraCloudModel.this.uploadErrorLog(errCode, CameraCloudModel.this.cloudCamera.getPlayErrorResponse());
                            CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                            CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2079, 1, Integer.valueOf(errCode)));
                        }

                        @Override
                        public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                            CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                            CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2079, 0));
                        }
                    });
                }
            }).subscribeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
            return;
        }
        CameraLogger.warn("[CLOUD]CameraCloudModel", "playCloudDataWithStartTime, not front");
    }

    @Override
    public void queryAITagList() {
        if (this.cloudCamera == null) {
            return;
        }
        this.cloudCamera.queryAIDetectConfig(getDevId(), new IThingResultCallback<AIDetectConfigBean>() {
            @Override
            public void onSuccess(AIDetectConfigBean aIDetectConfigBean) {
                // The SDK result is sorted, then four of its fields are copied into the existing
                // aiDetectConfig. Object identity and the has-event list stay the same for anyone
                // who holds a reference.
                CameraCloudModel.this.sortAiItems(aIDetectConfigBean);
                CameraCloudModel.this.aiDetectConfig.setAiDevice(aIDetectConfigBean.isAiDevice());
                CameraCloudModel.this.aiDetectConfig.setSwitchState(aIDetectConfigBean.getSwitchState());
                CameraCloudModel.this.aiDetectConfig.setAiItemList(aIDetectConfigBean.getAiItemList());
                CameraCloudModel.this.aiDetectConfig.setSupportCustomCode(aIDetectConfigBean.isSupportCustomCode());
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2224, 0));
                CameraLogger.error("[CLOUD]CameraCloudModel", "queryAITagList success");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Success and failure both post 2224 with arg 0, so the receiver cannot tell them
                // apart from the message.
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2224, 0));
                CameraLogger.error("[CLOUD]CameraCloudModel", "queryAITagList error: " + errorCode + "msg" + errorMsg);
            }
        });
    }

    @Override
    public void resumePlayCloudVideo() {
        if (this.cloudCamera == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) {
                CameraLogger.info("[CLOUD]CameraCloudModel", "resumePlayCloudVideo, playState=" + CameraCloudModel.this.playState + ",thread=" + Thread.currentThread().getName());
                CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                CameraCloudModel.this.cloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        // A failed resume only sets PLAY_ERROR; no message is posted. Success sets
                        // PLAYING and posts 2078.
                        CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                    }

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2078, 0));
                    }
                });
            }
        }).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
    }

    @Override
    public void setCurrentCloudBean(CloudDayBean cloudDayBean) {
        this.currentCloudDay = cloudDayBean;
        for (int i = 0; i < getCloudStorageDays().size(); i++) {
            if (cloudDayBean.getUploadDay().equals(getCloudStorageDays().get(i).getUploadDay())) {
                getCloudStorageDays().get(i).setStatus(CloudDayBean.STATUS.SELECT);
            } else {
                getCloudStorageDays().get(i).setStatus(CloudDayBean.STATUS.UN_SELECT);
            }
        }
    }

    @Override
    public void setCurrentPlayTimestamp(long timestamp) {
        this.currentPlayTimestamp = timestamp;
    }

    @Override
    public void setMuteValue(final int mute) {
        IThingCloudCamera iThingCloudCamera = this.cloudCamera;
        if (iThingCloudCamera == null) {
            return;
        }
        // The message carries the requested mute value. The cache takes the value the SDK returns,
        // parsed from its data string.
        iThingCloudCamera.setCloudMute(mute, new OperationDelegateCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2024, 1));
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                CameraCloudModel.this.muteValue = Integer.parseInt(data);
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2024, 0, Integer.valueOf(mute)));
            }
        });
    }

    @Override
    public void setPauseMute() {
        IThingCloudCamera iThingCloudCamera = this.cloudCamera;
        if (iThingCloudCamera != null) {
            // Sets the SDK mute to 1 but leaves muteValue unchanged, so setResumeMute can restore
            // the value that was in effect before.
            iThingCloudCamera.setCloudMute(1, null);
        }
    }

    @Override
    public void setPlayCloudDataSpeed(final int speed) {
        if (this.cloudCamera == null) {
            return;
        }
        // lastMultiple changes only when the SDK accepts the speed. A failure posts 2211 with arg
        // 1 and keeps the old speed.
        this.cloudCamera.setPlayCloudDataSpeed(speed, new OperationCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " setPlayCloudDataSpeed  onFailure= " + errCode);
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2211, 1));
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " setPlayCloudDataSpeed  onSuccess");
                CameraCloudModel.this.lastMultiple = speed;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2211, 0));
            }
        });
    }

    @Override
    public void setRequestData(boolean requestData) {
    }

    @Override
    public void setResumeMute() {
        IThingCloudCamera iThingCloudCamera = this.cloudCamera;
        if (iThingCloudCamera != null) {
            iThingCloudCamera.setCloudMute(this.muteValue, null);
        }
    }

    @Override
    public void setWaitingTimePiece(TimePieceBean timePieceBean) {
        this.waitingTimePiece = timePieceBean;
    }

    @Override
    public void snapshot() {
        if (this.cloudCamera == null) {
            return;
        }
        // The image goes to the device's snapshot path, and the SDK result data is posted as
        // message 2017.
        this.cloudCamera.snapshot(CapacityFormatter.getSnapshotPath(getDevId()), new OperationDelegateCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2017, 1));
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2017, 0, data));
            }
        });
    }

    @Override
    public void snapshotSilence(OperationDelegateCallBack operationDelegateCallBack) {
        CameraLogger.error("[CLOUD]CameraCloudModel", "snapshotSilence enter");
        String snapshotPath = CapacityFormatter.getSnapshotPath(getDevId());
        IPCSnapshotConfig iPCSnapshotConfig = new IPCSnapshotConfig();
        iPCSnapshotConfig.setDictionary(snapshotPath);
        iPCSnapshotConfig.setRotateMode(ThingCameraConstants.Rotation.Rotation_0.value());
        this.cloudCamera.snapshotWithConfig(iPCSnapshotConfig, operationDelegateCallBack);
    }

    @Override
    public void startCloudDataDownload(long startTime, long endTime) {
        if (this.cloudCamera == null) {
            return;
        }
        // The file name is "download_" plus the current time in milliseconds, placed under the
        // device's download path. The callbacks report start (2200), progress (2201) and finish
        // (2202).
        this.cloudCamera.startCloudDataDownload(startTime, endTime, CapacityFormatter.getDownloadPath(getDevId()), "download_" + System.currentTimeMillis(), new OperationCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " startCloudDataDownload onFailure= " + errCode);
                CameraCloudModel.this.downloading = false;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2200, 1, Integer.valueOf(errCode)));
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " startCloudDataDownload onSuccess");
                CameraCloudModel.this.downloading = true;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2200, 0));
            }
        }, new ProgressCallBack() {
            @Override
            public void onProgress(int sessionId, int requestId, int progress, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " startCloudDataDownload onProgress= " + progress);
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2201, 0, Integer.valueOf(progress)));
            }
        }, new OperationCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " startCloudDataDownload Finished onFailure= " + errCode);
                CameraCloudModel.this.downloading = false;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2202, 1, Integer.valueOf(errCode)));
            }

            @Override
            public void onSuccess(int sessionId, int errCode, String data, Object camera) {
                // The second parameter serves as the finish code here. Only 0 ends the download
                // with a 2202 success. Any other value is only logged, and downloading keeps its
                // value.
                if (errCode == 0) {
                    CameraLogger.debug("[CLOUD]CameraCloudModel", " startCloudDataDownload Finished onSuccess");
                    CameraCloudModel.this.downloading = false;
                    CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2202, 0, data));
                    return;
                }
                CameraLogger.debug("[CLOUD]CameraCloudModel", " startCloudDataDownload Finished errCode=" + errCode + " data=" + data);
            }
        });
    }

    @Override
    public void startCloudRecordLocalMP4() {
        if (this.cloudCamera == null) {
            return;
        }
        // The file is named by the current time in milliseconds under the device's record path.
        // Empty messages 2019 (started) or 2018 (failed) are sent.
        this.cloudCamera.startRecordLocalMp4(CapacityFormatter.getRecordPath(getDevId()), String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraCloudModel.this.recording = false;
                CameraCloudModel.this.mHandler.sendEmptyMessage(2018);
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                CameraCloudModel.this.recording = true;
                CameraCloudModel.this.mHandler.sendEmptyMessage(2019);
            }
        });
    }

    @Override
    public void stopCloudDataDownload() {
        if (this.cloudCamera == null) {
            return;
        }
        // downloading is cleared whatever the outcome, and 2203 reports it with arg 0 or 1.
        this.cloudCamera.stopCloudDataDownload(new OperationCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " stopCloudDataDownload Finished onFailure= " + errCode);
                CameraCloudModel.this.downloading = false;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2203, 1));
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                CameraLogger.debug("[CLOUD]CameraCloudModel", " stopCloudDataDownload Finished onSuccess");
                CameraCloudModel.this.downloading = false;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2203, 0));
            }
        });
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        if (this.cloudCamera == null) {
            return;
        }
        // recording is cleared on both outcomes, and the success message carries the SDK data.
        this.cloudCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                CameraCloudModel.this.recording = false;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2020, 1));
            }

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                CameraCloudModel.this.recording = false;
                CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2020, 0, data));
            }
        });
    }

    @Override
    public void stopPlayCloudVideo() {
        if (this.cloudCamera == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) {
                // Both outcomes end in PLAY_END and post 2079 with arg 0 or 1.
                CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                CameraCloudModel.this.cloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2079, 1));
                    }

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        CameraCloudModel.this.mHandler.sendMessage(MessageFactory.getMessage(2079, 0));
                    }
                });
            }
        }).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
    }

    @Override
    public void stopPlayCloudVideoWithoutCall() {
        if (this.cloudCamera == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) {
                CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                CameraCloudModel.this.cloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                    }

                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        CameraCloudModel.this.playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                    }
                });
            }
        }).subscribeOn(BackgroundSchedulerProvider.scheduler()).observeOn(BackgroundSchedulerProvider.scheduler()).subscribe();
    }

    @Override
    public void switchMuteValue() {
        // Toggles from the cached value: 1 becomes 0, and any other value becomes 1. For example,
        // a cached 0 requests 1.
        setMuteValue(this.muteValue == 1 ? 0 : 1);
    }

    @Override
    public void tryPlayCloudDataFromBackground() {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer yBuFab, ByteBuffer uBuFab, ByteBuffer vBuFab, ThingVideoFrameInfo videoInfo, Object cameraParam) {
        super.onReceiveFrameYUVData(sessionId, yBuFab, uBuFab, vBuFab, videoInfo, cameraParam);
        if (videoInfo == null) {
            return;
        }
        // Message 2111 is posted only for a frame that the frame info flags as first, before the
        // format check.
        if (videoInfo.isFirstFrame()) {
            this.mHandler.sendMessage(MessageFactory.getMessage(2111));
        }
        int width = videoInfo.nWidth;
        // Width, height and codec id are compared with the last frame. An unchanged format returns
        // here, so the stop below runs only on a change, and only while recording. Going from
        // 1920x1080 to 1280x720 posts 2029 and stops the recording.
        if (this.videoWidth == width && this.videoHeight == videoInfo.nHeight && this.codecId == videoInfo.codecId) {
            return;
        }
        // Video format changed: a running local recording is stopped.
        this.videoWidth = width;
        this.videoHeight = videoInfo.nHeight;
        this.codecId = videoInfo.codecId;
        if (this.recording) {
            this.mHandler.sendMessage(MessageFactory.getMessage(2029, 0));
            stopCloudRecordLocalMP4();
        }
    }
}
