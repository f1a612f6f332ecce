/*
 * Builds and maintains the ordered list of camera setting items shown on one device's settings
 * panel, and routes taps and switch changes on those items. The constructor picks a layout path.
 * It either probes AP mode, branches on device type, or runs a chain of asynchronous requests:
 * product config, freeze status, private mode, then third-party and offline data. Most paths end
 * in a method that appends sections to cameraFuncs and posts message 1203 through mHandler. Items
 * such as the product manual, station authorization, recommended goods and AP support are kept in
 * fields so later network callbacks can update them in place and post 1203 again. Bus events and
 * device-service callbacks trigger partial updates or full rebuilds, and onDestroy unregisters the
 * listener and nulls the request helpers that those paths check.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.HomeDataManagerUtil;
import com.calverex.smart.camera.base.bean.ProductConfigBean;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean;
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingInterceptCallback;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingOperateCallback;
import com.calverex.smart.ipc.panel.api.ThingCameraSettingConfigBean;
import com.calverex.smart.device.detail.bean.ShareInfoBean;
import com.calverex.smart.ipc.panelmore.model.ICameraSettingModel;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.panel.usecase.panelmore.interactor.OffLineInteractor;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

@ThingRequireApi
public class CameraSettingModel extends BasePanelMoreModel implements ICameraSettingModel {
    /**
     * Holds the items in display order. A copy-on-write list lets the click, switch and update
     * loops iterate while network callbacks clear and refill it without a
     * ConcurrentModificationException; each loop sees the snapshot taken when it began.
     */
    private final List<ICameraFunc> cameraFuncs = new CopyOnWriteArrayList<>();
    /**
     * Filled only by loadThirdIntegration and read by addThirdPartyItems; a failed request leaves
     * the previous contents in place.
     */
    private final ArrayList<ThirdControlBean> thirdControlBeans = new ArrayList<>();
    /**
     * Per-device preferences opened with the device id at construction; they hold the AP-support
     * flag and the call-mode count read by the share layout.
     */
    private final CameraPrefs deviceStore;
    private PirLevel cachedBusiness = null;
    /**
     * These three fields point at the newest value-added header and third-party items created by
     * addValueAddItems. loadValueAddConfig reads them when its response arrives, so a response
     * landing after a rebuild updates the items that are now in the list.
     */
    private HeaderFunc valueAddHeader;
    private ThirdPartyFuncA thirdPartyItemA;
    private ThirdPartyFuncB thirdPartyItemB;
    /**
     * Created once by ensureRecommendItem and reused across rebuilds, so its goods query runs only
     * once per model.
     */
    private RecommendGoodsItem recommendGoods;
    /**
     * The three request helpers are destroyed and set to null in onDestroy; most load methods
     * check deviceBusiness or productBusiness for null so calls after teardown do nothing.
     */
    private CameraBusiness deviceBusiness;
    private CancelableBusiness productBusiness;
    private HBusiness configBusiness;
    /**
     * Replaced on every loadOfflineSupport call and nulled in onDestroy; d1 does nothing while it
     * is null, which is also the case before the first offline-support query starts.
     */
    private OffLineInteractor offLineInteractor;
    /**
     * Like recommendGoods, these two items survive rebuilds: addOtherItems creates each on first
     * use and re-requests its data every time it runs.
     */
    private IpcStationAuthFunc ipcStationAuth;
    private ProductManualFunc productManual;
    /**
     * Cached AP-support flag, seeded from preferences by loadApSupport and compared with the
     * server answer in syncApSupport to decide whether the list needs a redraw.
     */
    private boolean apModeSupport;
    private boolean apOpened;
    /**
     * Read by addOfflineItems; set by the two steps of loadOfflineSupport and by a successful d1.
     */
    private boolean offlineSupported;
    private boolean offlineStatus;
    /**
     * True once a non-empty 4G config value is cached for the product; it routes refreshPanel
     * through the freeze check and is passed into ValueAddFunc.
     */
    private boolean productConfig4gReady;

    /**
     * Looked up once per instance from the service locator; it is checked for null before
     * registering, unregistering or reporting a removal.
     */
    private final AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator.getInstance().getService(AbsDeviceService.class.getName());

    /**
     * Empty adapter over OnDeviceServiceListener so the anonymous listener below only has to
     * override the name-change callback.
     */
    private static abstract class BaseDeviceServiceListener implements OnDeviceServiceListener {
        @Override
        public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
        }

        @Override
        public void onShareFamilyRemoved() {
        }

        @Override
        public void onShareGroupChanged(List<GroupBean> groupBeans) {
        }

        @Override
        public void onGroupAdd(long groupId) {
        }

        @Override
        public void onDeviceRemoved(String deviceId) {
        }

        @Override
        public void onGroupDissolved(long groupId) {
        }

        @Override
        public void onDevicesAdd(List<String> deviceIds, boolean sadn) {
        }

        @Override
        public void onGroupNameChanged(long groupId, String name) {
        }
    }

    /**
     * Keeps the device name item in step with renames made elsewhere; it is unregistered in
     * onDestroy.
     */
    private OnDeviceServiceListener deviceServiceListener = new BaseDeviceServiceListener() {
        @Override
        public void onDeviceNameChanged(String oldName, String newName) {
            CameraSettingModel.this.v0();
        }
    };

    /**
     * The request helpers and the listener are set up before the device bean is examined, so
     * onDestroy can release them even when the bean is missing.
     */
    public CameraSettingModel(Context context, SafeHandler safeHandler, String deviceId) {
        super(context, deviceId, safeHandler);
        deviceBusiness = new CameraBusiness();
        configBusiness = new HBusiness();
        productBusiness = new CancelableBusiness();
        if (deviceService != null) {
            deviceService.registerDeviceListener(deviceServiceListener);
        }
        this.deviceStore = new CameraPrefs(mContext, getDevId());
        CameraSessionManager.INSTANCE.setDeviceId(deviceId);
        // Without a device bean no item is added and no redraw is posted, leaving the list empty.
        if (mDeviceBean == null) {
            CameraLogger.warn("CameraSettingModel", "deviceBean is null");
            return;
        }
        CameraLogger.debug("CameraSettingModel", "isApModelSupport =" + isApModeLocal());
        // When isApModeLocal holds, the live ipc_ap_mode value decides between the offline layout
        // and the normal type-based flow; otherwise the type-based flow starts directly.
        if (isApModeLocal()) {
            queryApMode();
        } else {
            initByDeviceType();
        }
    }

    /**
     * Appends the basic section: a header built without a visibility argument, followed by items
     * that each receive the MQTT camera and a numeric item id.
     */
    private void addBasicItems() {
        cameraFuncs.add(new HeaderFunc(SettingItemName.BASIC_HEADER.getName(), R.string.a8));
        cameraFuncs.add(new BasicSettingFunc(mMQTTCamera, 1227));
        cameraFuncs.add(new CallModeFunc(getDevId(), mMQTTCamera, 1210));
        cameraFuncs.add(new LedIndicatorFunc(mMQTTCamera, 1234));
        cameraFuncs.add(new NightVisionFunc(mMQTTCamera, 1230));
        cameraFuncs.add(new MotionDetectFunc(mMQTTCamera, 1111));
        cameraFuncs.add(new WatermarkFunc(1235, mMQTTCamera));
        cameraFuncs.add(new HumanDetectFunc(mMQTTCamera, 1231));
        cameraFuncs.add(new VoiceAlarmFunc(1240, mMQTTCamera));
        cameraFuncs.add(new AlarmVolumeFunc(1241, mMQTTCamera));
        // A generic enum selector bound to the record_speaker_vol point, with its choices taken
        // from CameraFrameOptions for the current context.
        cameraFuncs.add(new EnumSelectFunc(
                1242,
                mMQTTCamera,
                R.string.Sa,
                "record_speaker_vol",
                CameraFrameOptions.INSTANCE.getStatusOptions(mContext),
                SettingItemName.RECORDER_SPEAKER_VOL.getName()
        ));
        // AutoSirenFunc is reused here with the turn_off_screen point code; addAdvanceItems uses
        // it the same way with several other point codes.
        cameraFuncs.add(new AutoSirenFunc(mMQTTCamera, R.string.ac, "turn_off_screen", SettingItemName.AUTO_TURN_OFF_SCREEN.getName()));
    }

    /**
     * The gateway header is visible only when isSpSubDevice finds category sp with one of its two
     * category codes.
     */
    private void addGatewayItems() {
        cameraFuncs.add(new HeaderFunc(SettingItemName.GATEWAY_HEADER.getName(), com.calverex.smart.base.R.string.H2, isSpSubDevice()));
        cameraFuncs.add(new ZigbeeGatewayFunc(getDevId(), 1408));
    }

    /**
     * Both the header visibility and the item use the flags cached by loadOfflineSupport, so this
     * section shows whatever that query had returned when the list was last rebuilt.
     */
    private void addOfflineItems() {
        cameraFuncs.add(new HeaderFunc(SettingItemName.OFFLINE_HEADER.getName(), R.string.nb, offlineSupported));
        cameraFuncs.add(new OfflineFunc(1401, offlineSupported, offlineStatus));
    }

    /**
     * Appends the closing section used by every layout. Each run re-requests the manual and
     * station-authorization data and derives the reboot item's flag from the space item.
     */
    private void addOtherItems() {
        cameraFuncs.add(new HeaderFunc(SettingItemName.OTHER_HEADER.getName(), R.string.b8));
        cameraFuncs.add(new OtherSettingsFunc(1214));
        // Create ProductManual if it's null and set it in the cameraFuncs list
        if (productManual == null) {
            productManual = new ProductManualFunc(1339);
        }
        loadProductManual();  // Query if data is available
        cameraFuncs.add(productManual);  // Add the productManual item

        // Base stations and sub-devices get no screenshot item.
        if (!isIpcBaseStation() && !DeviceInfoUtils.isSubDevice(mDeviceBean))
            cameraFuncs.add(new ScreenshotFunc(1207));
        if (UrlOpener.isUrlOpenable(mContext, getDevId())) {
            cameraFuncs.add(new LinkFunc(1236));
        }
        // The online device-id item is also added for AP-direct devices even when inOnline() is
        // false.
        if (inOnline() || DeviceInfoUtils.isApDirectDev(getDevId())) {
            cameraFuncs.add(new OnlineDeviceIdFunc(1025, cameraDevice));
        }
        if (ipcStationAuth == null) {
            ipcStationAuth = new IpcStationAuthFunc(1334);
        }
        loadIpcStationAuth();
        cameraFuncs.add(ipcStationAuth);
        // usable stays true when the device is offline. Online, it is the negation of the space
        // item's support: a normal camera whose DeviceSpaceFunc reports support gets
        // RebootFunc(1216, false), and one whose space item is unsupported gets true.
        boolean usable = true;
        if (inOnline()) {
            DevFunc spaceItem;
            // NVR/DVR base stations show a channel item and use the storage item as the space
            // item. A spacer goes before the channel item only when either item is supported and
            // the panel is not in simple mode.
            if (isNvrBaseStation(mDeviceBean)) {
                NvrChannelFunc channel = new NvrChannelFunc(1305, mMQTTCamera);
                NvrStorageFunc storageItem = new NvrStorageFunc(1310, mMQTTCamera);
                if ((channel.isSupport() || storageItem.isSupport()) && !SettingDisplayManager.getInstance().isSimpleMode(mContext)) {
                    cameraFuncs.add(new SpaceItemFunc(SettingItemName.OTHER_SPACE_ITEM.getName()));
                }
                cameraFuncs.add(channel);
                spaceItem = storageItem;
            } else {
                spaceItem = new DeviceSpaceFunc(1225, mMQTTCamera);
            }
            cameraFuncs.add(spaceItem);
            usable = !spaceItem.isSupport();
        }
        // NVR/DVR sub-devices get no reboot item.
        if (!isNvrDvrSub(mDeviceBean)) {
            cameraFuncs.add(new RebootFunc(1216, usable));
        }
    }

    /**
     * The name item needs the home data instance for its room name; without it only the device-id
     * and timezone items are added. The room falls back to an empty string when the device has
     * none, and the firmware item is added only online.
     */
    private void addDeviceHeader() {
        if (HomeDataManagerUtil.getDataInstance() != null) {
            RoomBean deviceRoomBean = HomeDataManagerUtil.getDataInstance().getDeviceRoomBean(getDevId());
            String room = deviceRoomBean != null ? deviceRoomBean.getName() : "";
            if (mDeviceBean != null) {
                cameraFuncs.add(new DeviceNameFunc(getDeviceName(), mDeviceBean.getIconUrl(), room, 1206));
            }
        }
        cameraFuncs.add(new DeviceIdFunc(1208));
        cameraFuncs.add(new TimezoneFunc(1232));
        if (inOnline()) {
            cameraFuncs.add(new FirmwareFunc(mMQTTCamera, 1233));
        }
    }

    /**
     * Collects the thirty advanced items in a local list first, so the header's visibility can be
     * decided before it is inserted ahead of them. The header becomes visible as soon as one item
     * reports isSupport(), and the scan stops there. If all thirty report false, the header is
     * added hidden but the items are still appended.
     */
    private void addAdvanceItems() {
        List<ICameraFunc> list = new ArrayList<>();
        list.add(new ParamSwitchFunc(1337, mMQTTCamera, R.string.f3, "ipc_doorbell_disturb", SettingItemName.DOORBELL_NO_DISTURB.getName()));
        // loadApSupport returns the cached preference at once and starts the server check;
        // syncApSupport later corrects this item if the answer differs.
        list.add(new ApSupportFunc(1215, loadApSupport()));
        list.add(new AudioFunc(1211, mMQTTCamera));
        list.add(new RecordingTimeFunc(1238, mMQTTCamera));
        list.add(new ScheduleFunc(1239, mMQTTCamera));
        list.add(new PrivacyZoneFunc(1237, mMQTTCamera));
        list.add(new PirFunc(mMQTTCamera, 1220));
        list.add(new PirSetFunc(mMQTTCamera, 1421));
        list.add(new SdCardFunc(mMQTTCamera, 1219));
        list.add(new FaceDetectFunc(mMQTTCamera, 1226));
        list.add(new TrackFunc(mMQTTCamera, 1336));
        list.add(new SirenFunc(mMQTTCamera, 1112));
        list.add(new LightFunc(mMQTTCamera, 1113));
        list.add(new DoorbellFunc(mMQTTCamera, 1114));
        list.add(new ChimeFunc(1410, mMQTTCamera));
        list.add(new NightModeFunc(1414, mMQTTCamera));
        list.add(new ZoomFunc(mMQTTCamera, 1422));
        list.add(new ZoneFunc(mMQTTCamera, 1322));
        list.add(new ObjectFunc(mMQTTCamera, 1323));
        list.add(new ParamSwitchFunc(1244, mMQTTCamera, R.string.u5, "ipc_receiver", SettingItemName.INDOOR_RECEIVER.getName()));
        list.add(new PresetFunc(mMQTTCamera, 1331));
        list.add(new RotateFunc(mMQTTCamera, 1325));
        list.add(new LensFunc(mMQTTCamera, 1326));
        list.add(new EnumSelectFunc(1243, mMQTTCamera, R.string.Q, "video_sensitivity", CameraFrameOptions.INSTANCE.getStatusOptions(mContext), SettingItemName.EMERGENCY_VIDEO_SENSITIVITY.getName()));
        list.add(new AutoSirenFunc(mMQTTCamera, R.string.Ub, "time_iapse_video", SettingItemName.TIME_LAPSE_VIDEO.getName()));
        list.add(new AutoSirenFunc(mMQTTCamera, R.string.mb, "car_ahead", SettingItemName.CAR_AHEAD.getName()));
        list.add(new AutoSirenFunc(mMQTTCamera, R.string.w, "warning_ahead", SettingItemName.WARNING_AHEAD.getName()));
        list.add(new AutoSirenFunc(mMQTTCamera, R.string.Yb, "traffic_light_reco", SettingItemName.TRAFFIC_LIGHT_RECOGNITION.getName()));
        list.add(new AutoSirenFunc(mMQTTCamera, R.string.jb, "speed_limit_sign", SettingItemName.SPEED_LIMIT_SIGN.getName()));
        list.add(new ParamSwitchFunc(1338, mMQTTCamera, R.string.R0, "ipc_auto_lock_screen", SettingItemName.IPC_AUTO_LOCK_SCREEN.getName()));
        boolean visiable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSupport()) {
                visiable = true;
                break;
            }
        }
        cameraFuncs.add(new HeaderFunc(SettingItemName.ADVANCE_HEADER.getName(), R.string.M6, visiable));
        cameraFuncs.addAll(list);
    }

    /**
     * Layout for a device shared with the user: a share-name item whose text arrives later from
     * getShareInfo, then the other section with a share item. It posts 1203 immediately and again
     * once applyShareName fills in the name.
     */
    private void addShareItems() {
        cameraFuncs.add(new ShareNameFunc());
        cameraFuncs.add(new DeviceIdFunc(1208));
        // Call mode item only when the stored call-mode count is 2
        if (deviceStore.getInt("callmode_count", -1) == 2) {
            cameraFuncs.add(new HeaderFunc(SettingItemName.BASIC_HEADER.getName(), R.string.a8));
            cameraFuncs.add(new CallModeFunc(getDevId(), mMQTTCamera, 1210));
        }
        ensureRecommendItem();
        cameraFuncs.add(new HeaderFunc(SettingItemName.OTHER_HEADER.getName(), R.string.b8));
        cameraFuncs.add(new OtherSettingsFunc(1214));
        cameraFuncs.add(new ShareFunc(1217));
        if (mDeviceBean != null) {
            // A failed share-info request is ignored, leaving the share-name item unfilled.
            deviceBusiness.getShareInfo(mDeviceBean.getDevId(), new Business.ResultListener<ShareInfoBean>() {
                public void onFailure(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String errorMsg) {
                }

                public void onSuccess(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
                    if (shareInfoBean != null) applyShareName(shareInfoBean);
                }
            });
        }
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Layout for IPC base stations, appended without clearing cameraFuncs. Offline, only the
     * header items, the camera lock item and the other section are added. Online, basic, storage
     * and advanced groups sit between them, each header's visibility taken from camera state at
     * build time.
     */
    private void addStorageItems() {
        addDeviceHeader();
        if (inOnline()) {
            cameraFuncs.add(new HeaderFunc(SettingItemName.BASIC_HEADER.getName(), R.string.a8, mMQTTCamera.G1()));
            cameraFuncs.add(new DeviceInfoFunc(mMQTTCamera));
            cameraFuncs.add(new HeaderFunc(SettingItemName.STORAGE_HEADER.getName(), R.string.c8, StorageFunc.isStorageVisible(mMQTTCamera)));
            cameraFuncs.add(new StorageFunc(1302, mMQTTCamera));
            cameraFuncs.add(new HeaderFunc(SettingItemName.ADVANCE_HEADER.getName(), R.string.M6, isManagerCapable(mMQTTCamera)));
            cameraFuncs.add(new ExposureFunc(1320, mMQTTCamera));
            cameraFuncs.add(new FlickerFunc(1321, mMQTTCamera));
        }
        cameraFuncs.add(new CameraLockFunc(1409, mMQTTCamera));
        addOtherItems();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * recordMode is computed once and shared by the record header and RecordModeFunc, so the two
     * agree within one build.
     */
    private void addRecordItems() {
        cameraFuncs.add(new HeaderFunc(SettingItemName.STORAGE_HEADER.getName(), R.string.c8, RecordFunc.isRecordVisible(mMQTTCamera)));
        cameraFuncs.add(new RecordFunc(1213, mMQTTCamera));
        boolean recordMode = RecordModeFunc.isRecordSupported(getDevId(), mMQTTCamera, mMQTTGWCamera);
        cameraFuncs.add(new HeaderFunc(SettingItemName.RECORD_HEADER.getName(), R.string.B1, recordMode));
        cameraFuncs.add(new RecordModeFunc(1329, recordMode));
        cameraFuncs.add(new RecordSchedule(mMQTTCamera, 1330));
    }

    /**
     * Creates the item and starts its goods query only on first use. After later clears of
     * cameraFuncs the same instance is re-added, and the contains check prevents a second copy
     * when a layout calls this more than once.
     */
    private void ensureRecommendItem() {
        if (recommendGoods == null) {
            recommendGoods = new RecommendGoodsItem(getDevId());
            loadRecommendGoods();
        }
        if (!cameraFuncs.contains(recommendGoods)) {
            cameraFuncs.add(recommendGoods);
        }
    }

    /**
     * Only shown while the device is online and loadThirdIntegration has kept at least one
     * integration.
     */
    private void addThirdPartyItems() {
        if (mDeviceBean != null && mDeviceBean.getIsOnline() && thirdControlBeans != null && thirdControlBeans.size() > 0) {
            cameraFuncs.add(new HeaderFunc(SettingItemName.THIRD_PARTY_HEADER.getName(), R.string.d8));
            cameraFuncs.add(new ThirdPartyListFunc(-1, thirdControlBeans));
        }
    }

    /**
     * Layout for TOSEECamera devices, appended without clearing: the header items and recommended
     * goods, six fixed items when online, then the other section.
     */
    private void addPrivateModeItems() {
        addDeviceHeader();
        ensureRecommendItem();
        if (inOnline()) {
            cameraFuncs.add(new SdCardFunc(mMQTTCamera, 1219));
            cameraFuncs.add(new CallModeFunc(getDevId(), mMQTTCamera, 1210));
            cameraFuncs.add(new PirFunc(mMQTTCamera, 1220));
            cameraFuncs.add(new MirrorFlipFunc(1327, 1328, mMQTTCamera));
            cameraFuncs.add(new AudioFunc(1211, mMQTTCamera));
            cameraFuncs.add(new RecordFunc(1213, mMQTTCamera));
        }
        addOtherItems();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Passes the value returned by mMQTTCamera.g4() through parseApFlag; used after a
     * device-status event sent by this model.
     */
    private boolean isApOpened() {
        Object dp = mMQTTCamera.g4();
        return parseApFlag(dp);
    }

    /**
     * Turns a device point value into the AP-open flag. The value's toString() text is parsed as
     * JSON, and a parse exception is printed and treated as false, as is a null result; a missing
     * is_ap reads as 0. An is_ap of 1 counts only when the device is also online on the local
     * network: {"is_ap":1} with local online gives true, while {"is_ap":1} without it, or
     * {"is_ap":0}, gives false.
     */
    private boolean parseApFlag(Object value) {
        JSONObject jsonObject = null;
        try {
            String ext = null;
            if (value != null) ext = value.toString();
            jsonObject = JSON.parseObject(ext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            int apOpen = jsonObject.getIntValue("is_ap");
            boolean isApMode = false;
            if (apOpen == 1)
                isApMode = mDeviceBean != null && mDeviceBean.getIsLocalOnline();
            return isApMode;
        }
        return false;
    }

    /**
     * Requires a camera manager whose d4() is true and a device bean that is locally online; the
     * constructor uses it to decide whether to probe AP mode first.
     */
    private boolean isApModeLocal() {
        return mMQTTCamera != null
                && mMQTTCamera.d4()
                && mDeviceBean != null
                && mDeviceBean.getIsLocalOnline();
    }

    /**
     * True only for an ipcBaseStation UI whose home-cache product category is nvr or dvr; a device
     * missing from the home cache counts as false.
     */
    private boolean isNvrBaseStation(DeviceBean deviceBean) {
        if (deviceBean != null && "ipcBaseStation".equals(deviceBean.getUiName())) {
            DeviceBean bean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getDevId());
            if (bean == null) return false;
            String baseStationCode = bean.getProductBean().getCategory();
            if (baseStationCode.equals("nvr") || baseStationCode.equals("dvr")) {
                return true;
            }
        }
        return false;
    }

    private boolean isNvrDvrSub(DeviceBean deviceBean) {
        return CameraConstant.isNvrDVRSubDevice(deviceBean);
    }

    private boolean isIpcBaseStation() {
        return mDeviceBean != null && "ipcBaseStation".equals(mDeviceBean.getUiName());
    }

    /**
     * Returns the last stored AP-support flag (false when nothing is stored) and starts
     * syncApSupport to check it against the server; the returned value is what the new
     * ApSupportFunc shows first.
     */
    private boolean loadApSupport() {
        apModeSupport = deviceStore != null && deviceStore.getBoolean("mode_ap_support", false);
        syncApSupport();
        return apModeSupport;
    }

    /**
     * Category sp with category code wf_zig_sp or wf_sub_sp gives true; sp with any other code, or
     * a device or product bean that is missing, gives false.
     */
    private boolean isSpSubDevice() {
        DeviceBean bean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId());
        if (bean != null && bean.getProductBean() != null) {
            String category = bean.getProductBean().getCategory();
            String categoryCode = bean.getProductBean().getCategoryCode();

            if ("sp".equals(category) && (("wf_zig_sp".equals(categoryCode)) || ("wf_sub_sp".equals(categoryCode)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null manager gives false; used for the storage layout's advanced header.
     */
    private boolean isManagerCapable(IThingMqttCameraDeviceManager manager) {
        return manager != null && (manager.V() || manager.K());
    }

    /**
     * Matches the UI name exactly; initByDeviceType sends these devices to addPrivateModeItems.
     */
    private boolean isTosee() {
        return mDeviceBean != null && TextUtils.equals(mDeviceBean.getUiName(), "TOSEECamera");
    }

    /**
     * Used when the freeze check answers FREEZE or fails; it shows the same reduced layout as an
     * offline device.
     */
    public void refreshFreeze() {
        rebuildNoDevice();
    }

    /**
     * Reduced layout: header items, recommended goods, the value-added section and the other
     * section. It appends to cameraFuncs without clearing it first, then posts 1203.
     */
    public void rebuildNoDevice() {
        addDeviceHeader();
        ensureRecommendItem();
        addValueAddItems();
        addOtherItems();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * operateClick and operateSwitch hand mHandler to the item so it can post its own results;
     * they run only as the continuation passed to runSettingIntercept.
     */
    private void operateClick(ICameraFunc cameraFunc, String key) {
        cameraFunc.onOperate(key, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
    }

    /**
     * noopClick and noopSwitch are the continuations used when no item matches the key, so an
     * intercepting handler that calls onContinue triggers nothing further.
     */
    private static void noopClick() {
        // 无操作
    }

    private void operateSwitch(ICameraFunc cameraFunc, String key, boolean isChecked) {
        cameraFunc.onOperate(key, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked, mHandler);
    }

    private static void noopSwitch() {
        // 无操作
    }

    /**
     * PIR state 2 posts 1404 only when the event came from this model; any other state posts 1405
     * whatever its sender. State 2 from another sender therefore does nothing.
     */
    private void handlePirEvent(CameraDpCodes cameraDpCodes, boolean isSelf) {
        if (cameraDpCodes.getPirState() == 2) {
            if (isSelf) {
                mHandler.sendEmptyMessage(1404);
            }
        } else {
            mHandler.sendEmptyMessage(1405);
        }
    }

    /**
     * Decision point after the product config load. Offline devices go straight to the reduced
     * layout. With a cached 4G config, the freeze status is checked first. Otherwise private mode
     * selects rebuildPrivateMode, and anything else loads third-party and offline data, which end
     * in rebuildItems.
     */
    private void refreshPanel() {
        if (!inOnline()) {
            rebuildNoDevice();
            return;
        }

        if (productConfig4gReady) {
            checkFreezeStatus();
        } else if (isPrivateMode()) {
            rebuildPrivateMode();
        } else {
            loadThirdAndOffline();
        }
    }

    private boolean isPrivateMode() {
        return mMQTTCamera.isSupportSleep() && mMQTTCamera.I0();
    }

    /**
     * Reacts only to sleep events stamped with this model's identity hash, and never for shared
     * devices. It then rebuilds to the private layout or restarts the third-party and offline
     * loads.
     */
    private void handleSleepEvent(CameraDpCodes cameraDpCodes) {
        CameraLogger.debug("CameraSettingModel", cameraDpCodes.toString());
        if (cameraDpCodes.getSenderId() != System.identityHashCode(this)) {
            return;
        }
        if (isShare()) return;
        CameraLogger.debug("CameraSettingModel", "isPrivateMode =" + isPrivateMode());
        if (isPrivateMode()) {
            rebuildPrivateMode();
        } else {
            loadThirdAndOffline();
        }
    }

    /**
     * Copies the display fields one by one. When isIsNeedDeal() is true, the url gains clientId,
     * appId, homeId and lang query parameters through Uri.Builder, which encodes each value and
     * keeps any existing query; otherwise the url is used as given.
     */
    private ThirdControlBean toThirdControlBean(ThirdIntegrationBean bean) {
        ThirdControlBean controlBean = new ThirdControlBean();
        controlBean.setAttributeKey(bean.getAttributeKey());
        controlBean.setAttributeSign(bean.getAttributeSign());
        controlBean.setIcon(bean.getIconV2());
        controlBean.setWidgetUrl(bean.getWidgetUrl());
        controlBean.setId(bean.getId());
        controlBean.setRemark(bean.getRemark());
        if (bean.isIsNeedDeal()) {
            Uri.Builder builder = Uri.parse(bean.getUrl()).buildUpon();
            builder.appendQueryParameter("clientId", ClientConstants.CLIENT_ID)
                    .appendQueryParameter("appId", ServiceLocator.getAppContext().getResources().getInteger(R.integer.a) + "")
                    .appendQueryParameter("homeId", FamilyManagerUtils.getCurrentHomeId() + "")
                    .appendQueryParameter("lang", Locale.getDefault().getLanguage());

            String linkUrl = builder.build().toString();
            controlBean.setUrl(linkUrl);
        } else {
            controlBean.setUrl(bean.getUrl());
        }
        controlBean.setGroup(bean.getGroup());
        return controlBean;
    }

    /**
     * Only the first ShareNameFunc is updated, and 1203 is posted only then; if the list was
     * rebuilt without one, the name is dropped.
     */
    private void applyShareName(ShareInfoBean bean) {
        for (ICameraFunc func : cameraFuncs) {
            if (func instanceof ShareNameFunc) {
                ((ShareNameFunc) func).setShareName(bean.getShareName());
                mHandler.sendEmptyMessage(1203);
                return;
            }
        }
    }

    /**
     * Layout used when the device reports AP mode open. It clears the list and shows only the
     * basic, advanced, gateway and record sections, with no header items and no other section.
     */
    public void rebuildOffline() {
        cameraFuncs.clear();
        addBasicItems();
        addAdvanceItems();
        addGatewayItems();
        addRecordItems();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Switch handler. Each item whose id equals the key is routed through runSettingIntercept
     * under its dynamicTypeName() with the new checked state, so duplicate ids are all handled. If
     * none matches, the key itself is offered to the intercept layer with a continuation that does
     * nothing.
     */
    @Override
    public void L6(String key, boolean isChecked) {
        boolean hit = false;
        for (final ICameraFunc cameraFunc : cameraFuncs) {
            if (cameraFunc.getId().equals(key)) {
                hit = true;
                runSettingIntercept(cameraFunc.dynamicTypeName(), isChecked,
                        () -> operateSwitch(cameraFunc, key, isChecked));
            }
        }
        if (!hit) {
            runSettingIntercept(key, isChecked, () -> noopSwitch());
        }
    }

    /*
      点击设置
    */
    @Override
    public void t(final String key) {
        // Click counterpart of L6: same matching and fallback, passing null as the value to the
        // intercept callback.
        boolean hit = false;
        for (final ICameraFunc cameraFunc : cameraFuncs) {
            if (cameraFunc.getId().equals(key)) {
                hit = true;
                runSettingIntercept(cameraFunc.dynamicTypeName(), null,
                        () -> operateClick(cameraFunc, key));
            }
        }
        if (!hit) {
            runSettingIntercept(key, null, () -> noopClick());
        }
    }

    /**
     * Lets a dynamically configured handler take over the operation; otherwise continues directly.
     */
    private void runSettingIntercept(String name, Object value, IThingCameraSettingInterceptCallback next) {
        ThingCameraSettingConfigBean configBean = DynamicSettingManagerV2.getInstance().getConfigBean(name);
        if (configBean != null) {
            IThingCameraSettingOperateCallback operateCallback = configBean.getOperateCallback();
            if (operateCallback != null) {
                // The configured callback decides whether to call next.onContinue(); if it never
                // does, the item's own operation does not run.
                operateCallback.onOperate(value, next);
                return;
            }
        }
        next.onContinue();
    }

    /**
     * Chooses the layout in priority order: base station, shared device, TOSEECamera, then an
     * AP-direct device online on the local network. Every other device goes through the product
     * config request. Of the four direct branches, only the AP-direct one clears the list first,
     * via rebuildItems.
     */
    private void initByDeviceType() {
        dismissProgress();
        if (isIpcBaseStation()) {
            addStorageItems();
        } else if (isShare()) {
            addShareItems();
        } else if (isTosee()) {
            addPrivateModeItems();
        } else if (DeviceInfoUtils.isApDirectDev(getDevId())
                && mDeviceBean.getIsLocalOnline()) {
            rebuildItems();
        } else {
            loadProductConfig();
        }
    }

    /**
     * Enables the value-added third-party items from the home's integration list. Only entries
     * whose group parses to 2 and whose name key matches one of the two item keys are applied.
     * Each gets a link with clientId, homeId and lang appended when isIsNeedDeal() is true,
     * without the appId that toThirdControlBean adds.
     */
    private void loadValueAddConfig() {
        if (deviceBusiness == null) return;
        deviceBusiness.queryThirdIntegration(FamilyManagerUtils.getCurrentHomeId(), new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> list, String s) {
                CameraLogger.warn("CameraSettingModel", "requestThirdIntegration failed :" + s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> list, String s) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Any exception, such as a group that is not a number, ends the loop and is
                // discarded without a redraw.
                try {
                    boolean isSupported = false;
                    final long currentHomeId = FamilyManagerUtils.getCurrentHomeId();
                    for (ThirdIntegrationBean bean : list) {
                        if (Integer.parseInt(bean.getGroup()) == 2) {
                            if (thirdPartyItemA != null && Objects.equals(bean.getNameKey(), ThirdPartyFuncA.NAME_KEY)) {
                                thirdPartyItemA.setEnabled(true);
                                Uri.Builder builder = Uri.parse(bean.getUrl()).buildUpon();
                                if (bean.isIsNeedDeal()) {
                                    builder.appendQueryParameter("clientId", ClientConstants.CLIENT_ID)
                                            .appendQueryParameter("homeId", String.valueOf(currentHomeId))
                                            .appendQueryParameter("lang", Locale.getDefault().getLanguage());
                                }
                                String linkUrl = builder.build().toString();
                                thirdPartyItemA.setConfig(bean.getRemark(), linkUrl);
                                isSupported = isSupported || thirdPartyItemA.isSupport();
                            }
                            if (thirdPartyItemB != null && Objects.equals(bean.getNameKey(), ThirdPartyFuncB.NAME_KEY)) {
                                thirdPartyItemB.setEnabled(true);
                                Uri.Builder builder = Uri.parse(bean.getUrl()).buildUpon();
                                if (bean.isIsNeedDeal()) {
                                    builder.appendQueryParameter("clientId", ClientConstants.CLIENT_ID)
                                            .appendQueryParameter("homeId", String.valueOf(currentHomeId))
                                            .appendQueryParameter("lang", Locale.getDefault().getLanguage());
                                }
                                String linkUrl = builder.build().toString();
                                thirdPartyItemB.setConfig(bean.getRemark(), linkUrl);
                                isSupported = isSupported || thirdPartyItemB.isSupport();
                            }
                        }
                    }
                    // The header is made visible and 1203 posted only if at least one applied item
                    // then reports isSupport(); otherwise the header keeps the visibility set in
                    // addValueAddItems.
                    if (isSupported) {
                        if (valueAddHeader != null) {
                            valueAddHeader.setVisible(true);
                        }
                        mHandler.sendEmptyMessage(1203);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * On failure, posts message 1000001 carrying a string resource, then falls back to
     * refreshFreeze. On success, a status of FREEZE gives the frozen layout, and any other status
     * continues exactly like refreshPanel's non-4G path.
     */
    private void checkFreezeStatus() {
        if (deviceBusiness == null) return;
        deviceBusiness.getFreezeStatus(getDevId(), new Business.ResultListener<JSONObject>() {
            public void onFailure(BusinessResponse businessResponse, JSONObject bean, String s) {
                mHandler.sendMessage(MessageFactory.getMessage(1000001, com.calverex.smart.base.R.string.b1));
                refreshFreeze();
            }

            public void onSuccess(BusinessResponse businessResponse, JSONObject result, String s) {
                String status = result.getString("status");
                if ("FREEZE".equals(status)) {
                    refreshFreeze();
                } else {
                    if (isPrivateMode()) {
                        rebuildPrivateMode();
                    } else {
                        loadThirdAndOffline();
                    }
                }
            }
        });
    }

    /**
     * Fills in the authorization state of the persistent station item and redraws; a failure only
     * logs, leaving the item unchanged.
     */
    private void loadIpcStationAuth() {
        if (deviceBusiness == null) return;
        deviceBusiness.getIpcStationAuth(getDevId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, final Boolean authorized, String errorMsg) {
                CameraLogger.warn("CameraSettingModel", "getIPCStationAuth failed :" + errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse response, final Boolean authorized, String s) {
                if (ipcStationAuth != null) {
                    ipcStationAuth.setAuthorized(authorized);
                    mHandler.sendEmptyMessage(1203);
                }
            }
        });
    }

    /**
     * Two-step query. The support answer is stored and the list rebuilt at once, so the offline
     * header reflects it. Only when supported is the current status fetched, stored and the list
     * rebuilt a second time. The interactor null check stops the second step after onDestroy.
     */
    private void loadOfflineSupport() {
        offLineInteractor = new OffLineInteractorImpl(new OffLineDataSource());
        offLineInteractor.isOfflineStatusSupported(getDevId(), new OffLineInteractor.IsSupportOffLineCallback() {
            @Override
            public void onSupportResult(final boolean isSupport) {
                offlineSupported = isSupport;
                rebuildItems();
                if (!isSupport) return;
                if (offLineInteractor == null) return;
                offLineInteractor.getOfflineStatus(getDevId(), new OffLineInteractor.OffLineStatusCallback() {
                    @Override
                    public void onStatusResult(boolean status) {
                        offlineStatus = status;
                        rebuildItems();
                    }
                });
            }
        });
    }

    /**
     * Looks up the 4G renewal config for the device's product, cached in preferences opened with
     * the product id. A cached non-empty value sets productConfig4gReady without a request.
     * Otherwise one product id is sent as a JSON array, for example p1 becomes ["p1"]. Only the
     * entry with the same product id is read, and a non-empty value is cached and sets the flag.
     */
    private void loadProductConfig() {
        if (mDeviceBean == null) {
            return;
        }
        String productId = mDeviceBean.getProductId();
        final CameraPrefs preferences = new CameraPrefs(mContext, productId);
        String cache = preferences.getString("spu_ipc_product_config_4g", null);
        if (TextUtils.isEmpty(cache)) {
            List<String> productIds = new ArrayList<>();
            productIds.add(productId);
            String configIds = JSON.toJSONString(productIds);
            configBusiness.getProductConfig(configIds, new Business.ResultListener<ArrayList<ProductConfigBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<ProductConfigBean> list, String s) {
                    // A failed request skips refreshPanel and shows the reduced layout directly,
                    // even for an online device.
                    mHandler.sendMessage(MessageFactory.getMessage(1000001, com.calverex.smart.base.R.string.b1));
                    rebuildNoDevice();
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<ProductConfigBean> list, String s) {
                    if (list != null && list.size() > 0) {
                        for (ProductConfigBean bean : list) {
                            if (productId.equals(bean.getProductId())) {
                                if (bean.getConfigMetas() != null) {
                                    String value = bean.getConfigMetas().getTrafficRenewal4g();
                                    if (!TextUtils.isEmpty(value)) {
                                        preferences.putString("spu_ipc_product_config_4g", value);
                                        productConfig4gReady = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Reached whether or not a value was found; with no matching entry the flag
                    // stays false and refreshPanel takes its non-4G path.
                    refreshPanel();
                }
            });
        } else {
            productConfig4gReady = true;
            refreshPanel();
        }
    }

    /**
     * The manual item is changed only when the response marks it visible with a non-empty url and
     * the item exists; a failure only logs.
     */
    private void loadProductManual() {
        if (productBusiness == null) return;
        productBusiness.getProductManual(getProductId(), new Business.ResultListener<InstructionBean>() {
            public void onFailure(BusinessResponse businessResponse, InstructionBean bean, String s) {
                CameraLogger.warn("CameraSettingModel", "getProductManual failed :" + s);
            }

            public void onSuccess(BusinessResponse businessResponse, InstructionBean bean, String s) {
                CameraLogger.info("CameraSettingModel", "getProductManual failed :" + businessResponse);
                    if (bean != null && bean.isVisible() && !TextUtils.isEmpty(bean.getUrl())) {
                    if (productManual != null) {
                        // Only set productManual to visible & include html url & then continue
                        productManual.setVisible(true);
                        productManual.setUrl(bean.getUrl());
                        mHandler.sendEmptyMessage(1203);
                    }
                }
            }
        });
    }

    /**
     * Queries goods only when the user has a non-empty phone code. Any exception on the way is
     * swallowed and the item keeps its defaults. A response with access sets the link, and 1203 is
     * posted only once the item reports isReady().
     */
    private void loadRecommendGoods() {
        try {
            String nationalCode = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getPhoneCode();
            String productId = mDeviceBean.getProductId();
            if (!TextUtils.isEmpty(nationalCode)) {
                productBusiness.queryRecommendGoods(nationalCode, productId, new Business.ResultListener<RecommendGoodsBean>() {
                    public void onFailure(BusinessResponse businessResponse, RecommendGoodsBean bean, String s) {
                        CameraLogger.warn("CameraSettingModel", "querySupportRecommendGoods failed :" + s);
                    }

                    public void onSuccess(BusinessResponse businessResponse, final RecommendGoodsBean bean, String s) {
                        if (recommendGoods != null && bean.getAccess()) {
                            recommendGoods.setAccess(true);
                            recommendGoods.setJumpUrl(bean.getJumpUrl());
                            if (recommendGoods.isReady()) {
                                mHandler.sendEmptyMessage(1203);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the list of third-party controls the device supports. A failure keeps the previous
     * controls and still rebuilds, so the panel appears either way.
     */
    private void loadThirdIntegration() {
        if (deviceBusiness == null) return;
        deviceBusiness.listThirdIntegrations(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> list, String s) {
                rebuildItems();
            }

            public void onSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> resultList, String s) {
                thirdControlBeans.clear();
                if (resultList != null && resultList.size() > 0) {
                    for (ThirdIntegrationBean bean : resultList) {
                        // An integration is kept when its attribute sign is a set bit in the
                        // device's attribute mask and its id is not 13. For example, mask 10
                        // (binary 1010) keeps sign 1 (1L<<1 = 2, 10 & 2 = 2) and drops sign 2
                        // (1L<<2 = 4, 10 & 4 = 0).
                        if (mDeviceBean != null
                                && (mDeviceBean.getAttribute() & (1L << bean.getAttributeSign())) != 0
                                && bean.getId() != 13) {
                            thirdControlBeans.add(toThirdControlBean(bean));
                        }
                    }
                }
                rebuildItems();
            }
        });
    }

    private void addFaceItems() {
        cameraFuncs.add(new HeaderFunc(SettingItemName.FACE_HEADER.getName(), R.string.V6, mMQTTCamera.D1()));
        cameraFuncs.add(new FaceFunc(mMQTTCamera, 1229));
    }

    /**
     * Creates fresh value-added items on every call and repoints the fields at them, so later
     * responses update the current instances. The header starts visible only if ValueAddFunc is
     * supported, and loadValueAddConfig may turn it on later. The B item is appended before the A
     * item.
     */
    private void addValueAddItems() {
        ValueAddFunc valueAdd = new ValueAddFunc(1223, mMQTTCamera, productConfig4gReady);
        boolean isAnyItemSupport = valueAdd.isSupport();

        thirdPartyItemA = new ThirdPartyFuncA(1332);
        thirdPartyItemB = new ThirdPartyFuncB(1333);
        valueAddHeader = new HeaderFunc(SettingItemName.VALUE_ADD_HEADER.getName(), R.string.e8, isAnyItemSupport);
        cameraFuncs.add(valueAddHeader);
        cameraFuncs.add(valueAdd);

        cameraFuncs.add(thirdPartyItemB);
        cameraFuncs.add(thirdPartyItemA);

        loadValueAddConfig();
    }

    /**
     * Full layout, always starting from an empty list. Online devices get every section in this
     * order; offline ones get only the header items, recommended goods and the other section. With
     * no device bean it leaves the list empty and posts nothing. During loadThirdAndOffline it can
     * run up to three times, once per response.
     */
    private void rebuildItems() {
        cameraFuncs.clear();
        if (mDeviceBean == null) {
            return;
        }

        addDeviceHeader();
        ensureRecommendItem();

        if (inOnline()) {
            addThirdPartyItems();
            addBasicItems();
            addAdvanceItems();
            addGatewayItems();
            addRecordItems();
            addFaceItems();
            addValueAddItems();
            addOfflineItems();
        }
        addOtherItems();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Starts both requests without waiting for either, so the list is rebuilt as each one answers.
     */
    public void loadThirdAndOffline() {
        loadThirdIntegration();
        loadOfflineSupport();
    }

    @Override
    public String getDevId() {
        // Returns null without a device bean, so preference lookups and requests that use it then
        // receive a null id.
        return mDeviceBean != null ? mDeviceBean.getDevId() : null;
    }

    @Override
    public String getProductId() {
        return mDeviceBean != null ? mDeviceBean.getProductId() : null;
    }

    @Override
    public String getUUID() {
        return mDeviceBean != null ? mDeviceBean.getUuid() : null;
    }

    /**
     * Layout for a camera in private mode. It clears the list and shows the header items, a basic
     * header with only the basic settings item, the value-added section and the other section.
     */
    public void rebuildPrivateMode() {
        cameraFuncs.clear();
        addDeviceHeader();
        cameraFuncs.add(new HeaderFunc(SettingItemName.BASIC_HEADER.getName(), R.string.a8));
        cameraFuncs.add(new BasicSettingFunc(mMQTTCamera, 1227));
        addValueAddItems();
        addOtherItems();
        mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void K0() {
        // Removes the device through the cloud request. selfRemove is set and DeviceRemovedEvent
        // posted before the request, so both happen even if removal then fails. Failure goes to
        // resultError with 1201 and the response's code and message; success posts 1200 and
        // notifies the device service.
        if (mDeviceBean != null) {
            selfRemove = true;
            ThingSmartSdk.getEventBus().post(new DeviceRemovedEvent());

            deviceBusiness.removeDevice(mDeviceBean.getDevId(), new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    resultError(1201, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    mHandler.sendEmptyMessage(1200);
                    if (deviceService != null && mDeviceBean != null) {
                        deviceService.onDeviceRemoved(mDeviceBean.getDevId());
                    }
                }
            });
        }
    }

    @Override
    public void L() {
        if (mMQTTCamera != null) mMQTTCamera.j4(true);
    }

    @Override
    public void V0() {
        if (mMQTTCamera != null) mMQTTCamera.p4(true);
    }

    @Override
    public List<IDisplayableItem> a() {
        // Simple mode uses SettingDisplayManager's builder; otherwise the dynamic setting manager
        // builds the items and also receives the device id.
        return SettingDisplayManager.getInstance().isSimpleMode(mContext)
                ? SettingDisplayManager.getInstance().buildDisplayItems(mContext, cameraFuncs)
                : DynamicSettingManagerV2.getInstance().buildDisplayableItems(mContext, getDevId(), cameraFuncs);
    }

    @Override
    public void d1(final boolean enabled) {
        // Runs only once an offline interactor exists. On success, the new state is stored and the
        // first OfflineFunc updated before the 1030 message is sent with 0 and the response; on
        // failure, 1030 is sent with 1.
        if (offLineInteractor != null) {
            offLineInteractor.updateOfflineStatus(getDevId(), enabled, new OffLineInteractor.UpdateOfflineStatusListener() {
                @Override
                public void onFailure(boolean success) {
                    mHandler.sendMessage(MessageFactory.getMessage(1030, 1));
                }

                @Override
                public void onSuccess(UpdateOffLineBean bean) {
                    offlineStatus = enabled;
                    for (ICameraFunc nvrFunc : cameraFuncs) {
                        if (nvrFunc instanceof OfflineFunc) {
                            ((OfflineFunc) nvrFunc).setOnline(offlineStatus);
                            mHandler.sendEmptyMessage(1203);
                            break;
                        }
                    }
                    mHandler.sendMessage(MessageFactory.getMessage(1030, 0, bean));
                }
            });
        }
    }

    @Override
    public void g6() {
        if (mMQTTCamera != null) {
            // Publishes true to the nvr_pwd_reset point. The success callback posts message
            // 1000001 with R.string.ja, and the error callback posts it with R.string.T.
            mMQTTCamera.B3("nvr_pwd_reset", Boolean.TRUE, new IPublishDpsCallback() {
                @Override
                public void a() {
                    mHandler.sendMessage(MessageFactory.getMessage(1000001, R.string.ja));
                }

                @Override
                public void b(String code, String error) {
                    mHandler.sendMessage(MessageFactory.getMessage(1000001, R.string.T));
                }
            });
        }
    }

    @Override
    public void o0() {
        // Same flow as K0, but removal runs through the object returned by mMQTTCamera.v0(), and
        // nothing happens if that is null. Success also calls EventUtils.postDeviceRemoved()
        // before posting 1200.
        if (mMQTTCamera.v0() == null) return;
        selfRemove = true;
        ThingSmartSdk.getEventBus().post(new DeviceRemovedEvent());
        mMQTTCamera.v0().removeDevice(new IResultCallback() {
            public void onError(String code, String error) {
                resultError(1201, code, error);
            }

            public void onSuccess() {
                EventUtils.postDeviceRemoved();
                mHandler.sendEmptyMessage(1200);
                if (deviceService != null && mDeviceBean != null) {
                    deviceService.onDeviceRemoved(mDeviceBean.getDevId());
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Unregisters the device listener, then destroys and nulls the three request helpers
        // before calling the superclass, so load methods that check them stop. Nulling
        // offLineInteractor also blocks d1 and the second offline step.
        if (deviceService != null) {
            deviceService.unregisterDeviceListener(deviceServiceListener);
        }
        if (deviceBusiness != null) {
            deviceBusiness.onDestroy();
            deviceBusiness = null;
        }
        if (productBusiness != null) {
            productBusiness.onDestroy();
            productBusiness = null;
        }
        if (configBusiness != null) {
            configBusiness.onDestroy();
            configBusiness = null;
        }
        offLineInteractor = null;
        super.onDestroy();
    }

    public void onEventMainThread(PanelEvent event) {
        // Any PanelEvent only asks for a redraw; the list is not rebuilt.
        mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void q1() {
        // Reads the room again from home data and sets it on the first DeviceNameFunc; without
        // home data nothing changes.
        if (mDeviceBean != null) {
            for (final ICameraFunc cameraFunc : cameraFuncs) {
                if (cameraFunc instanceof DeviceNameFunc && HomeDataManagerUtil.getDataInstance() != null) {
                    final RoomBean deviceRoomBean = HomeDataManagerUtil.getDataInstance().getDeviceRoomBean(mDeviceBean.getDevId());
                    final String s = (deviceRoomBean != null) ? deviceRoomBean.getName() : "";
                    ((DeviceNameFunc) cameraFunc).setRoomName(s);
                    mHandler.sendEmptyMessage(1203);
                    break;
                }
            }
        }
    }

    @Override
    public void v0() {
        // Copies the bean's current name onto the first DeviceNameFunc; the device-service
        // listener calls this when the name changes.
        if (mDeviceBean != null) {
            for (final ICameraFunc cameraFunc : cameraFuncs) {
                if (cameraFunc instanceof DeviceNameFunc) {
                    ((DeviceNameFunc) cameraFunc).setDeviceName(mDeviceBean.getName());
                    mHandler.sendEmptyMessage(1203);
                    break;
                }
            }
        }
    }

    public void dismissProgress() {
        this.cameraDevice.dismiss(mContext);
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        // Base handling runs first; only these three point codes trigger a redraw here.
        super.onDeviceDpUpdate(code);
        if ("ipc_anti_dismantle".equals(code)
                || "basic_nightvision".equals(code)
                || "pir_switch".equals(code))
            mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void onEventMainThread(CameraDpCodes cameraDpCodes) {
        // Routes bus events by category after the base handler. Firmware events are handled
        // whatever their sender, and PIR events are handled with a flag saying whether this model
        // sent them. Sleep and device-status events from other senders are ignored.
        super.onEventMainThread(cameraDpCodes);

        if (cameraDpCodes.getCategory() == CameraDpCodes.DpCategory.FIRMWARE_UPGRADE) {
            firmwareVersionDeal(cameraDpCodes);
        } else if (cameraDpCodes.getCategory() == CameraDpCodes.DpCategory.PIR) {
            handlePirEvent(cameraDpCodes, cameraDpCodes.getSenderId() == System.identityHashCode(this));
        } else if (cameraDpCodes.getCategory() == CameraDpCodes.DpCategory.SLEEP) {
            handleSleepEvent(cameraDpCodes);
        } else if (cameraDpCodes.getCategory() == CameraDpCodes.DpCategory.DEVICE_STATUS) {
            if (cameraDpCodes.getSenderId() != System.identityHashCode(this)) {
                return;
            }
            // A device-status event from this model re-reads the AP flag. Only an open flag
            // replaces the list with the offline layout; a closed flag leaves the list as it is.
            apOpened = isApOpened();
            if (apOpened) {
                rebuildOffline();
            }
        }
    }

    /**
     * Called from the constructor after isApModeLocal confirmed a camera manager. It asks for the
     * ipc_ap_mode point and continues from the callback, so the list stays empty until the answer
     * or the failure arrives.
     */
    private void queryApMode() {
        if (mMQTTCamera != null) {
            IQueryDpsCallback<Object> callback = new IQueryDpsCallback<Object>() {
                public void onQueryDpsSuccess(String dpId, Object value) {
                    apOpened = parseApFlag(value);
                    CameraLogger.debug("CameraSettingModel", "isApOpened is " + apOpened);
                    if (apOpened) {
                        rebuildOffline();
                    } else {
                        initByDeviceType();
                    }
                }

                public void onQueryDpsFail(String dpId, String code, String error) {
                    CameraLogger.debug("CameraSettingModel", "onQueryDpsFail ");
                    //查询失败直接走下一步
                    initByDeviceType();
                }
            };

            mMQTTCamera.H2("ipc_ap_mode", callback, Object.class);
        }
    }

    /**
     * Reads businessResult from the server answer. When it differs from the cached flag, the first
     * ApSupportFunc is updated and 1203 posted; a null answer sets the flag to false without
     * touching the item. The result is written back to preferences: stored false with server true
     * flips the item to true and stores true. A failure changes nothing.
     */
    private void syncApSupport() {
        if (deviceBusiness != null) {
            deviceBusiness.queryApSupport(getDevId(), new Business.ResultListener<JSONObject>() {
                public void onFailure(BusinessResponse businessResponse, JSONObject bean, String s) {

                }

                public void onSuccess(BusinessResponse businessResponse, JSONObject bean, String s) {
                    if (bean != null) {
                        boolean support = bean.getBoolean("businessResult").booleanValue();
                        if (support != apModeSupport) {
                            for (ICameraFunc cameraFunc : cameraFuncs) {
                                if (cameraFunc instanceof ApSupportFunc) {
                                    ((ApSupportFunc) cameraFunc).setSupport(support);
                                    mHandler.sendEmptyMessage(1203);
                                    break;
                                }
                            }
                        }
                        apModeSupport = support;
                    } else {
                        apModeSupport = false;
                    }
                    if (deviceStore != null) {
                        deviceStore.putBoolean("mode_ap_support", apModeSupport);
                    }
                }
            });
        }
    }

    /**
     * REQUEST_STATUS passes the event payload to resultSuccess with 1402, OVER posts 2086, and any
     * other action is ignored.
     */
    private void firmwareVersionDeal(CameraDpCodes cameraDpCodes) {
        switch (cameraDpCodes.getAction()) {
            case REQUEST_STATUS:
                CameraLogger.info("CameraSettingModel", "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(1402, cameraDpCodes.getPayload());
                break;

            case OVER:
                CameraLogger.info("CameraSettingModel", "get a firmwareVersionDeal OVER");
                mHandler.sendEmptyMessage(2086);
                break;

            default:
        }
    }
}
