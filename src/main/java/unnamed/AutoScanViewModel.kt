/*
 * Runs an automatic device-discovery screen as an Android ViewModel. It assembles a scan request
 * from capability checks, cached module states, the current Wi-Fi network and an optional fetched
 * token, then starts a scan through the activator core kit. Devices arrive through scanCallback
 * and are gathered in scanDevices, while progress is published as AutoScanStatus on
 * searchingStateLiveData. Hardware module changes come in through moduleStateListener, are
 * de-duplicated in moduleStates, and drive both the menu built by getMenuItemList and toUiItems
 * and the searching state. Picking a device takes a snapshot of the results, may ask for user info
 * or a gateway, and ends in startActivator, which opens the device list and resets the scan.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.bean.AutoScanMenuItemBean
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.activator.ui.kit.inter.StopAutoScanBehaviorEvent
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also implements StopAutoScanBehaviorEvent. The event bus can deliver onEventMainThread only
 * after initialize has registered this instance, and onCleared unregisters it.
 */
class AutoScanViewModel(app: Application) : AppContextViewModel(app),
    StopAutoScanBehaviorEvent {

    /**
     * Holds the latest state for module key 101, which updateModuleState sets directly. initialize
     * also posts the readModuleState result here once.
     */
    private val moduleStateData = StateLiveData<BluetoothState>();

    val moduleStateLiveData: LiveData<BluetoothState> get() = moduleStateData;

    /**
     * Forwards every hardware module change to updateModuleState, which drops repeats. Registered
     * in initialize and unregistered in onCleared.
     */
    private val moduleStateListener: HardwareModuleStateListener = object : HardwareModuleStateListener {
        override fun onStateChanged(state: BluetoothState) {
            Logger.i("dispatchModuleState, module: ${state.module}, state: $state", TAG);
            updateModuleState(state);
        }
    }

    private val firstRun: AtomicBoolean = AtomicBoolean(true);

    /**
     * Last accepted state per BluetoothState.module. initialize seeds keys 100 (readModuleState),
     * 101 (readWifiState) and 102 (readActiveState), so a first listener event that matches the
     * seeded class is dropped as a duplicate.
     */
    private val moduleStates = ConcurrentHashMap<Int, BluetoothState>(); // key: module

    /**
     * Becomes true only in resetScanState and false only in clearReady; callers read it through
     * isReady.
     */
    private var ready: Boolean = false;

    /**
     * Set true after a scan starts in realStartScan and false in stopScan3; while false,
     * onDeviceFind ignores new devices.
     */
    private var isScanning: Boolean = false;

    /**
     * Taken from the startScan2 argument, and cleared once a device arrives while at least one is
     * already listed.
     */
    private var needAnim: Boolean = true;

    private val searchingStateData = StateLiveData<AutoScanStatus>();

    val searchingStateLiveData: LiveData<AutoScanStatus> get() = searchingStateData;

    /**
     * One builder instance is reused for every scan: collectScanTypes configures it and
     * realStartScan hands it to startScan.
     */
    private val scanRequest = ActivatorScanBuilder();

    /**
     * Key returned by the last startScan and used for full and partial stops. Only realStartScan
     * assigns it, so stopScan3 and onCleared act on the last key even after that scan has been
     * stopped.
     */
    private var scanKey: ThingActivatorScanKey? = null

    /**
     * Discovered devices in arrival order, plus placeholders built in onScanFailure. onDeviceFind
     * and onScanFailure keep uniqueId unique within it.
     */
    private var scanDevices = mutableListOf<ThingActivatorScanDeviceBean>();

    /**
     * Activation-limit details parsed from failure messages, keyed by device uuid; startActivator
     * passes on the entries that match the chosen devices.
     */
    private var limitBeans = mutableMapOf<String, ThingDeviceActiveLimitBean>();

    /**
     * The SSID and password in these two fields are set in initialize and onWifiStateChanged, and
     * collectScanTypes uses them for the EZ scan type.
     */
    private var currentSsid: String = "";

    private var currentWifiPassword: String = "";

    /**
     * Cached scan token. collectScanTypes reuses it when it is non-empty and fetches a new one
     * otherwise; startScan2 and stopScan3 clear it. startActivator and resetEzDevices also send it
     * along.
     */
    private var token: String = "";

    /**
     * Name of the only gateway, captured in initialize; buildGatewayItem uses it for state 4 when
     * no name is passed in.
     */
    private var gatewayName = "";

    /**
     * Set to null in onCleared. Every handler posts with postValue, so callbacks may arrive on any
     * thread.
     */
    private var scanCallback: ThingActivatorScanCallback? = object : ThingActivatorScanCallback {
        // Posts Finished whether or not anything was found; getMenuItemList then adds the
        // not-found item if scanDevices is empty.
        override fun onScanFinish() {
            Logger.d("scanFinish", TAG);
            postSearchingState(AutoScanStatus.SearchingStateFinished);
        }

        override fun onDeviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {
            Logger.i("deviceUpdate, update info: $deviceBean", TAG);
            // For an EZ-capable device, copies the password stored under the autoscan key for the
            // current SSID into the general key for that SSID. This is the reverse of
            // saveWifiPasswordAndReset. It is skipped when the SSID or the password is empty.
            val ssid = Wifi.getCurrentSsid();
            val password = ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid");
            if (deviceBean.scanDeviceTypeList.contains(ActivatorDeviceType.EZ) && !TextUtils.isEmpty(ssid)
                && !TextUtils.isEmpty(password)
            ) {
                ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD$ssid", password);
            }
            // Only replaces an entry that is already listed with the same uniqueId; an update for
            // an unknown device adds nothing.
            val size = scanDevices.size;
            for (index in 0 until size) {
                if (scanDevices[index].uniqueId == deviceBean.uniqueId) {
                    // When BLE_WIRED is among the supported activator types, the list is cut down
                    // to that single type before the bean is stored.
                    if (deviceBean.supprotActivatorTypeList.contains(ActivatorType.BLE_WIRED)) {
                        Logger.i(
                            "deviceUpdate," + deviceBean.supprotActivatorTypeList +
                                    " device contains BLE_WIRED, remove other types", TAG
                        );
                        deviceBean.supprotActivatorTypeList = arrayListOf(ActivatorType.BLE_WIRED);
                    }
                    Logger.i("deviceUpdate, update device info: ${deviceBean.supprotActivatorTypeList}", TAG);
                    scanDevices[index] = deviceBean;
                }
            }
        }

        // Left empty, so a lost device stays in scanDevices and stays on screen.
        override fun onDeviceLost(deviceBean: ThingActivatorScanDeviceBean) {
        }

        // Steps run in order: password copy, duplicate check, isScanning check, first-device
        // tracking, matter filter, then add and post. Because tracking comes before the matter
        // filter, a first device that is then dropped as third-party matter still fires
        // onFirstDevice.
        override fun onDeviceFind(deviceBean: ThingActivatorScanDeviceBean) {
            val ssid = Wifi.getCurrentSsid();
            val password = ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid");
            if (deviceBean.scanDeviceTypeList.contains(ActivatorDeviceType.EZ) && !TextUtils.isEmpty(ssid)
                && !TextUtils.isEmpty(password)
            ) {
                ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD$ssid", password);
            }
            Logger.i("deviceFound, name: ${deviceBean.name}", TAG);
            // A repeat uniqueId returns here, before the isScanning check.
            for (bean in scanDevices) {
                if (bean.uniqueId == deviceBean.uniqueId) {
                    return;
                }
            }
            if (!isScanning) {
                Logger.i("isSearching = $isScanning", TAG);
                return;
            }
            // An empty list means this is the first accepted device; otherwise the result
            // animation is turned off.
            if (scanDevices.isNotEmpty()) {
                needAnim = false;
            } else {
                Logger.i("isSearching = $isScanning", TAG);
                progressTracker?.onFirstDevice();
                ActivatorManager.getInstance().onFirstDeviceFound();
            }
            Logger.i("deviceFound, after filter repeat targets, the name is: ${deviceBean.name}", TAG);
            // A device that carries matter extra info is kept only when isThingMatter is true.
            if (deviceBean.matterInfoExtra != null) {
                val thingMatter = deviceBean.isThingMatter;
                if (!thingMatter!!) {
                    Logger.notice("current device is third matter device !!", TAG);
                    return;
                }
            }
            scanDevices.add(deviceBean);
            postSearchingState(AutoScanStatus.SearchingStateDeviceFound(deviceBean));
        }

        // An over-limit code posts OverLimit and then, without returning, goes on to parse
        // errorMsg as JSON into a limit bean.
        override fun onScanFailure(failureBean: ThingActivatorScanFailureBean) {
            Logger.e("scanFailure, error: $failureBean", TAG);
            if (failureBean.errorCode == ActivatorErrorCode.SUB_DEV_OVER_LIMIT.errorCode) {
                postSearchingState(AutoScanStatus.SearchingStateOverLimit(120));
            }
            if (!TextUtils.isEmpty(failureBean.errorMsg)) {
                val limitBean = JSON.parseObject(failureBean.errorMsg, ThingDeviceActiveLimitBean::class.java);
                Logger.e("limitBean: $limitBean", TAG);
                if (limitBean != null && !TextUtils.isEmpty(limitBean.uuid)) {
                    limitBeans[limitBean.uuid] = limitBean;
                    // A uuid not yet listed gets a placeholder device built from the limit bean's
                    // uuid, name and icon, so the user can still pick it. A uuid already listed
                    // only posts Scanning again.
                    if (scanDevices.firstOrNull { it.uniqueId == limitBean.uuid } == null) {
                        val failureDevice = ThingActivatorScanDeviceBean(limitBean.uuid, limitBean.name, limitBean.iconUrl);
                        scanDevices.add(failureDevice);
                        Logger.v("refresh failure device: ${failureDevice.uniqueId}, ${failureDevice.name}");
                        postSearchingState(AutoScanStatus.SearchingStateDeviceFound(failureDevice));
                        return;
                    }
                    postSearchingState(AutoScanStatus.SearchingStateScanning);
                    return;
                }
            }
        }
    }

    /**
     * Makes getMenuItemList report the toggle state just once, on its first call.
     */
    private var firstMenuLoad: Boolean = true;

    /**
     * The previous getMenuItemList result, which syncMenuToggles compares against.
     */
    private var lastMenuItems: List<AutoScanMenuItemBean> = emptyList();

    /**
     * True is posted on every resetScanState call.
     */
    private val clearSignalData = StateLiveData<Boolean>();

    val clearSignalLiveData: StateLiveData<Boolean> get() = clearSignalData;

    /**
     * Read once per ViewModel on first use; isAutoScanEnabled and isSearchingOrEmpty both return
     * it.
     */
    private val featureEnabled: Boolean by lazy { DebugSwitch.isFeatureOn() };

    /**
     * Filled by the ProgressTracker callback that initialize creates.
     */
    private val gatewayInfoData = StateLiveData<Pair<Int, String>>();

    val gatewayInfoLiveData: StateLiveData<Pair<Int, String>> get() = gatewayInfoData;

    /**
     * Created in initialize only when progress tracking is switched on; otherwise it stays null
     * and every ?. call on it does nothing.
     */
    private var progressTracker: ProgressTracker? = null

    // ================= Auto Scan =================
    fun onDeviceSelected(activity: Activity, scanBean: ThingActivatorScanDeviceBean) {
        if (isSearchingOrEmpty()) {
            ActivatorManager.getInstance().setSelectedCount(getScanDeviceList().size);
        }
        navigateToActivatorPage(activity, scanBean.uniqueId, false);
    }

    /**
     * Refreshes the searching state only when the new state is a WifiModuleState, BLE is enabled,
     * and a fresh readWifiState is also a WifiModuleState.
     */
    fun onGatewayStateChanged(moduleState: BluetoothState) {
        if (moduleState is BluetoothState.WifiModuleState && SearchCapacityHelper.isBleEnabled()
            && AutoScanStateReader.readWifiState(getAppContext()) is BluetoothState.WifiModuleState
        ) {
            refreshSearchingState();
        }
    }

    fun isReady(): Boolean {
        return ready;
    }

    /**
     * Returns the lazily read feature flag; it does not look at scan progress or at scanDevices.
     */
    fun isSearchingOrEmpty(): Boolean {
        return isAutoScanEnabled();
    }

    fun clearReady() {
        ready = false;
    }

    /**
     * Stops any earlier scan and clears the token so that a fresh token is fetched. The timeout is
     * 120000 ms, two minutes. scanDevices is kept; resetScanState is what clears it.
     */
    fun startScan2(context: Context, needAnimOfResult: Boolean = false) {
        scanKey?.also {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it);
        }
        token = "";
        Logger.i("startScan", TAG);
        needAnim = needAnimOfResult;
        val builder = scanRequest;
        builder.setContext(context);
        builder.setMillisTimeout(120000L);
        // collectScanTypes may wait on an asynchronous token fetch, so realStartScan can run later
        // on a callback thread.
        collectScanTypes(context) { types ->
            realStartScan(types);
        }
    }

    /**
     * Clears results and limit data, signals the UI, stops the scan (which posts Cancelled), and
     * marks the model ready. Called from the stop event and after startActivator.
     */
    fun resetScanState() {
        scanDevices.clear();
        limitBeans.clear();
        clearSignalData.postValue(true);
        stopScan3();
        ready = true;
    }

    /**
     * Every read goes through updateModuleState and its duplicate check; the readModuleState
     * result is applied only when it is a WifiModuleState.
     */
    fun refreshModuleStates(context: Context) {
        updateModuleState(AutoScanStateReader.readWifiState(context));
        updateModuleState(AutoScanStateReader.readActiveState(context));
        val module = AutoScanStateReader.readModuleState(context);
        if (module is BluetoothState.WifiModuleState) {
            updateModuleState(module);
        }
    }

    /**
     * Stops only the BLUETOOTH part of the current scan, leaving the other scan types running.
     */
    fun stopBluetoothScan() {
        ThingActivatorCoreKit.getScanDeviceManager().stopPartScan(scanKey, ActivatorDeviceType.BLUETOOTH);
    }

    /**
     * Copies the general Wi-Fi password for the current SSID into the autoscan key, then resets
     * the devices already found.
     */
    fun saveWifiPasswordAndReset() {
        val ssid = Wifi.getCurrentSsid();
        val password = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD$ssid");
        ThingSecurityPreferenceGlobalUtil.set("THING_AUTOSCAN_WIFI_PASSWD$ssid", password);
        resetEzDevices();
        resetSubDevices();
        // Has to come after resetEzDevices, because stopScan3 clears the token that resetEzDevices
        // sends.
        stopScan3();
    }

    fun stopProgressTracking() {
        progressTracker?.stop();
    }

    /**
     * Maps each menu bean to a UI bean according to its tag and keeps the input order.
     */
    fun toUiItems(itemList: List<AutoScanMenuItemBean>?): List<IUIItemBean> {
        val list = mutableListOf<IUIItemBean>();
        // Null or empty input returns an empty list.
        if (itemList.isNullOrEmpty()) {
            return list;
        }
        var bean: IUIItemBean?;
        for (it in itemList) {
            // A bean with an empty tag, or with a tag that has no branch below, produces nothing.
            if (TextUtils.isEmpty(it.tag)) continue;
            bean = null
            when (it.tag) {
                ITEM_TAG_SEARCHING_TITLE -> {
                    bean = ListItemSearching().apply {
                        tag = it.tag
                        iconRes = it.iconRes
                        subtitle = it.subtitle
                        title = it.title
                        status = it.status
                    };
                }
                ITEM_TAG_WAIT_FOR_START_TITLE -> {
                    bean = ListItemSearching().apply {
                        tag = it.tag;
                        loading = true;
                        iconRes = it.iconRes;
                        subtitle = it.subtitle;
                        title = it.title;
                        status = it.status;
                    };
                }
                ITEM_TAG_GUEST_USER_TITLE -> {
                    bean = ListItemGuest().apply {
                        tag = it.tag
                        iconRes = it.iconRes
                        subtitle = it.subtitle
                        title = it.title
                        status = it.status
                    };
                }
                // With the flag on, the item becomes a ListItemWithSubtitle that carries the
                // subtitle; otherwise it becomes an ExtraInfoBean. Both then get the same fields:
                // iconFont goes to description, helperText to name, leadingIcon to region and
                // trailingText to code.
                ITEM_TAG_BLE_SEARCH_FAIL -> {
                    bean = if (isSearchingOrEmpty()) {
                        ListItemWithSubtitle().apply {
                            subtitle = it.subtitle;
                    }
                } else {
                    ExtraInfoBean();
                }.apply {
                    tag = it.tag
                    status = it.status
                    title = it.title
                    description = it.iconFont
                    name = it.helperText
                    region = it.leadingIcon
                    code = it.trailingText
                };
                }
                // The SelectionState mapping is trailingFirstIcon to desc, trailingSecondIcon to
                // hint, iconFont to value, showWarningIc to selected and titleColor to count. The
                // Bluetooth and Wi-Fi branch below uses the same mapping.
                ITEM_TAG_GATEWAY -> {
                    bean = SelectionState().apply {
                        tag = it.tag
                        title = it.title
                        name = it.content
                        status = it.status
                        desc = it.trailingFirstIcon
                    hint = it.trailingSecondIcon
                    value = it.iconFont
                        selected = it.showWarningIc;
                        count = it.titleColor;
                    };
                }
                ITEM_TAG_SEARCH_FAIL -> {
                    bean = if (isSearchingOrEmpty()) {
                        ListItemWithSubtitle().apply {
                            subtitle = it.subtitle;
                    }
                } else {
                    ExtraInfoBean();
                }.apply {
                    tag = it.tag
                    status = it.status
                    title = it.title
                    description = it.iconFont
                    name = it.helperText
                    region = it.leadingIcon
                    code = it.trailingText
                };
                }
                // Only the title and tag are carried over.
                ITEM_TAG_MANUAL_ADD -> {
                    bean = FlagHolder().apply {
                        title = it.title
                        tag = it.tag
                    };
                }
                // One branch serves both the Bluetooth tag and the Wi-Fi tag, using the
                // SelectionState mapping from the gateway branch.
                ITEM_TAG_BLUETOOTH, ITEM_TAG_ACTIVATOR -> {
                    bean = SelectionState().apply {
                        tag = it.tag
                        title = it.title
                        name = it.content
                        status = it.status
                        desc = it.trailingFirstIcon
                    hint = it.trailingSecondIcon
                    value = it.iconFont
                        selected = it.showWarningIc;
                        count = it.titleColor;
                    };
                }
            }
            // bean stays null for any tag without a branch, so nothing is added for it.
            bean?.also {
                list.add(it);
            }
        }
        return list;
    }

    fun stopSubDeviceScan() {
        ThingActivatorCoreKit.getScanDeviceManager().stopPartScan(scanKey, ActivatorDeviceType.SUB);
    }

    /**
     * An empty result list logs and returns. Otherwise, when user info is required, a bind-level-3
     * device goes straight to the completion page; failing that, a dialog offers either to
     * complete the info or to continue.
     */
    fun navigateToActivatorPage(activity: Activity, preSelectedDev: String = "", isAutoStartFirst: Boolean = false) {
        // A copy of the list, so the dialog callback later works on the devices as they were at
        // this moment, even if scanDevices is reset first.
        val scanResultList = scanDevices.toList();
        if (scanResultList.isEmpty()) {
            Logger.w("navigateToActivator, not found searched devices.");
            return;
        }
        if (AppInfo.instance.isUserInfoRequired()) {
            // devices of bind level 3 require completing the user information first
            val needUserInfo = scanDevices.any { it.bindLevel == 3 }
            if (needUserInfo) {
                Router.navigate(Router.build(activity, "complete_user_information"));
                activity.finish();
            } else {
                // Tapping outside does not close the dialog, but the back key cancels it without
                // navigating.
                ThingCommonDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.i))
                    .setContentGravity(Gravity.START)
                    .setContent(activity.getString(R.string.h))
                    .setPositiveButton(activity.getString(R.string.g))
                    .setNegativeButton(activity.getString(R.string.D))
                    .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            dialog.dismiss();
                            // The positive button leads to completing user information and finishes
                            // the activity. The negative one continues with the snapshot. Any other
                            // value only dismisses.
                            if (which == ThingCommonDialog.BUTTON_POSITIVE) {
                                Router.navigate(Router.build(activity, "complete_user_information"));
                                activity.finish();
                            } else if (which == ThingCommonDialog.BUTTON_NEGATIVE) {
                                navigateToActivator(activity, preSelectedDev, isAutoStartFirst, scanResultList);
                            }
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .show();
            }
        } else {
            navigateToActivator(activity, preSelectedDev, isAutoStartFirst, scanResultList);
        }
    }

    /**
     * Posts Cancelled even when no scan is running.
     */
    fun stopScan3() {
        Logger.i("stopScan", TAG);
        isScanning = false;
        postSearchingState(AutoScanStatus.SearchingStateCancelled);
        scanKey?.also {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it);
        }.also {
            stopProgressTracking();
        }.also {
            token = "";
        }
    }

    /**
     * Synchronized so that listener and refresh calls cannot interleave their check-then-store.
     */
    @Synchronized
    fun updateModuleState(state: BluetoothState) {
        // A repeated state is neither stored nor dispatched.
        if (isDuplicateState(state)) return;
        moduleStates[state.module] = state;
        // Stores the state first, then dispatches by key: 100 to the gateway handler, 101 to
        // moduleStateLiveData and 102 to the Wi-Fi handler. Any other key is only stored.
        when (state.module) {
            100 -> onGatewayStateChanged(state);
            101 -> moduleStateData.setValue(state);
            102 -> onWifiStateChanged(state);
        }
    }

    /**
     * A WifiModuleState always updates the SSID. When its count is above 0, it also updates the
     * password, taken from the autoscan key and falling back to the general key. Other states
     * change neither field, but the searching state is still refreshed.
     */
    private fun onWifiStateChanged(moduleState: BluetoothState) {
        val ssid = Wifi.getCurrentSsid();
        if (moduleState is BluetoothState.WifiModuleState) {
            // With count 0, the previous password is kept while the SSID still changes.
            if (moduleState.count > 0) {
                var passNew = ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid");
                if (TextUtils.isEmpty(passNew)) {
                    passNew = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD$ssid");
                }
                currentWifiPassword = passNew;
            }
            currentSsid = ssid;
        }
        refreshSearchingState();
    }

    /**
     * Resets no matter what reason the event carries.
     */
    override fun onEventMainThread(model: StopScanEvent?) {
        Logger.v("onEventMainThread, need stop auto scan behavior from : ${model?.reason}");
        resetScanState();
    }

    /**
     * Treats a state as a repeat when it has the same class as the stored one, unless both are
     * WifiModuleState with different counts. Example: stored count 1 and new count 2 is not a
     * repeat, while new count 1 is. When nothing is stored, the null class name never matches.
     */
    private fun isDuplicateState(state: BluetoothState): Boolean {
        val existing = moduleStates[state.module];
        val sameType = TextUtils.equals(existing?.javaClass?.simpleName, state.javaClass.simpleName);
        val countChanged = state is BluetoothState.WifiModuleState && existing is BluetoothState.WifiModuleState &&
                state.count != existing.count;
        return sameType && !countChanged;
    }

    /**
     * Returns false without BLE, true when EZ is on and there is an SSID, and otherwise true only
     * if a gateway id is given.
     */
    private fun isScanSupported(gwId: String?, ssid: String?): Boolean {
        val cap = SearchCapacityHelper;
        Logger.v("isSupportBleScan = ${cap.isBleEnabled()}, isSupportEZScan = ${cap.isEzEnabled()}" +
                ",ssid = $ssid, gwId = $gwId");
        if (!cap.isBleEnabled()) return false;
        if (cap.isEzEnabled() && !ssid.isNullOrEmpty()) return true;
        return !gwId.isNullOrEmpty();
    }

    private fun postSearchingState(searchingState: AutoScanStatus) {
        searchingStateData.postValue(searchingState);
    }

    /**
     * Leaves Finished in place and turns any other value, including no value at all, into Waiting.
     */
    private fun refreshSearchingState() {
        val current = searchingStateData.getValue();
        if (current !is AutoScanStatus.SearchingStateFinished) {
            postSearchingState(AutoScanStatus.SearchingStateWaiting);
        } else {
            postSearchingState(AutoScanStatus.SearchingStateFinished);
        }
    }

    private fun getAppContext(): Context {
        return getApplication<Application>().applicationContext;
    }

    private fun isAutoScanEnabled(): Boolean {
        return featureEnabled;
    }

    /**
     * When both categories are null, nothing happens. When only one is null, a confirm dialog
     * opens the non-null one. When both are present, a choice dialog opens the Zigbee category for
     * index 0 and the Wi-Fi category for index 1. Errors are ignored.
     */
    private fun fetchGatewayCategories(context: Context) {
        GatewayListUtil.fetchCategories(object : IResultResponse<Pair<CategoryLevelThirdBean?, CategoryLevelThirdBean?>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
            }

            override fun onSuccess(result: Pair<CategoryLevelThirdBean?, CategoryLevelThirdBean?>) {
                val (zigbeeCategory, wifiCategory) = result;
                if (zigbeeCategory == null || wifiCategory == null) {
                    // Reaching the next line means exactly one of the two categories is non-null.
                    if (zigbeeCategory == null && wifiCategory == null) return;
                    FamilyDialogUtils.o(
                        context,
                        context.getString(R.string.y),
                        context.getString(R.string.z),
                        context.getString(R.string.V),
                        context.getString(R.string.U),
                        object : FamilyDialogUtils.ConfirmAndCancelListener {
                            override fun onCancelClick() {
                            }

                            override fun onConfirmClick() {
                                val target = zigbeeCategory ?: wifiCategory ?: return;
                                DeviceListNavigator.openCategory(context, target);
                            }
                        }
                    );
                } else {
                    // Both categories are non-null here, so either index opens a real category.
                    FamilyDialogUtils.h(
                        context,
                        context.getString(R.string.y),
                        context.getString(R.string.z),
                        arrayOf(context.getString(R.string.J),
                            context.getString(R.string.K)),
                        false,
                        object : FamilyDialogUtils.SingleChooseListener {
                            override fun onCancelClick() {
                            }

                            override fun a(index: Int) {
                                if (index == 0) {
                                    DeviceListNavigator.openCategory(context, zigbeeCategory);
                                } else if (index == 1) {
                                    DeviceListNavigator.openCategory(context, wifiCategory);
                                }
                            }
                        }
                    );
                }
            }
        });
    }

    /**
     * Confirming starts activation with only the non-Zigbee devices, no gateway and no preselected
     * device.
     */
    private fun showNoZigbeeDialog(activity: Activity, deviceList: List<ThingActivatorScanDeviceBean>,
                                   isAutoStartFirst: Boolean) {
        FamilyDialogUtils.l(
            activity,
            activity.getString(R.string.O),
            null,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    val newList = GatewayListUtil.getNoZigbeeBeans(deviceList)
                    startActivator(activity, newList, "", "", isAutoStartFirst);
                }
            }
        );
    }

    /**
     * An empty type list posts NoScanType, which getMenuItemList shows as the wait-for-start item.
     */
    private fun realStartScan(scanTypeList: List<ActivatorDeviceType>) {
        Logger.i("realStartScan, scan type list: $scanTypeList", TAG);
        if (scanTypeList.isNotEmpty()) {
            postSearchingState(AutoScanStatus.SearchingStateScanning);
            scanRequest.setScanTypeList(scanTypeList);
            scanCallback?.also {
                scanKey = ThingActivatorCoreKit.getScanDeviceManager().startScan(scanRequest, it);
            }.also {
                isScanning = true;
            }
        } else {
            postSearchingState(AutoScanStatus.SearchingStateNoScanType);
        }
    }

    /**
     * Selects devices that have an EZ, FREE_PWD or LOCAL_GATEWAY scan type, or a BLE_WIFI,
     * MULT_MODE or BLE_WIFI_BLE_FIRST activator type, and resets them in one call.
     */
    private fun resetEzDevices() {
        if (scanDevices.isEmpty()) return;

        val ezDevices = mutableListOf<ThingActivatorScanDeviceBean>()
        val tokens = mutableListOf<String>()
        for (bean in scanDevices) {
            if (bean.scanDeviceTypeList.contains(ActivatorDeviceType.EZ) ||
                bean.scanDeviceTypeList.contains(ActivatorDeviceType.FREE_PWD) ||
                bean.scanDeviceTypeList.contains(ActivatorDeviceType.LOCAL_GATEWAY) ||
                bean.supprotActivatorTypeList.contains(ActivatorType.BLE_WIFI) ||
                bean.supprotActivatorTypeList.contains(ActivatorType.MULT_MODE) ||
                bean.supprotActivatorTypeList.contains(ActivatorType.BLE_WIFI_BLE_FIRST)
            ) {
                ezDevices.add(bean);
                // Adds one copy of the current token per selected device, so tokens and uuidList
                // always have the same length. Example: three devices, two selected, gives [t, t]
                // and [id1, id2].
                tokens.add(token);
            }
        }
        if (ezDevices.size > 0 && tokens.size > 0) {
            Logger.d("reset ez supported devices.", TAG);
            val uuidList = ezDevices.map { it.uniqueId };
            ThingActivatorCoreKit.getActiveManager().resetEzDevices(tokens, uuidList);
        }
    }

    /**
     * Resets each device that has a SUB scan type, one call per device.
     */
    private fun resetSubDevices() {
        if (scanDevices.isEmpty()) return;
        for (bean in scanDevices) {
            if (bean.scanDeviceTypeList.contains(ActivatorDeviceType.SUB)) {
                Logger.d("reset sub devices.", TAG);
                ThingActivatorCoreKit.getActiveManager().resetSubDevice(bean);
            }
        }
    }

    /**
     * Records the device count, then picks a path from the Zigbee-sub mode and the bound gateway
     * id. Mode 2 means all devices are Zigbee-sub and mode 1 means some are, as the log lines say.
     * Any other non-zero value with no gateway does nothing.
     */
    private fun navigateToActivator(activity: Activity, preSelectedDev: String,
                                    isAutoStartFirst: Boolean,
                                    scanResultList: List<ThingActivatorScanDeviceBean>) {
        ActivatorManager.getInstance().setScanDeviceCount(scanResultList.size);
        val zigbeeSubMode = GatewayListUtil.zigbeeSubMode(scanResultList);
        val gwArgs = AutoScanArgsLiveData.getValue();
        val gwId = gwArgs?.gwId ?: "";

        // Mode 0, or a gateway already bound, goes straight to activation with every device.
        if (zigbeeSubMode == 0 || !TextUtils.isEmpty(gwId)) {
            Logger.i("navigateToActivator, go activating without gateway or already bound gateway", TAG);
            startActivator(activity, scanResultList, gwId, preSelectedDev, isAutoStartFirst);
            return;
        }

        // Every device needs a gateway, so the gateway flow runs with the all-Zigbee flag set.
        if (zigbeeSubMode == 2) {
            Logger.i("navigateToActivator, all devices are zigbee-sub", TAG);
            navigateWithGateways(activity, true, scanResultList, preSelectedDev, isAutoStartFirst);
        } else if (zigbeeSubMode == 1) {
            Logger.i("navigateToActivator, part of devices are zigbee-sub", TAG);
            val knownGateways = GatewayListUtil.currentGatewayList();
            val hasPreSelected = !TextUtils.isEmpty(preSelectedDev);
            // Filtering is needed only when a device is preselected, it is not Zigbee-sub, and the
            // known gateway count is not exactly 1. Example: a Wi-Fi device picked with three
            // gateways skips the Zigbee devices; a Zigbee device picked goes through the gateway
            // flow.
            val needFilter = if (hasPreSelected) {
                !isZigbeeSubDevice(preSelectedDev, scanResultList) && knownGateways.size != 1;
            } else false;

            if (needFilter) {
                val nonZigbee = GatewayListUtil.getNoZigbeeBeans(scanResultList);
                startActivator(activity, nonZigbee, gwId, preSelectedDev, isAutoStartFirst);
            } else {
                navigateWithGateways(activity, false, scanResultList, preSelectedDev, isAutoStartFirst);
            }
        }
    }

    /**
     * Compares whether the Wi-Fi item and the Bluetooth item are present in the last list and in
     * the current one, and reports each change with the item's new presence.
     */
    private fun syncMenuToggles(curList: ArrayList<AutoScanMenuItemBean>) {
        val wifiTogglePrev = lastMenuItems.any { it.tag == ITEM_TAG_ACTIVATOR };
        val wifiToggleNow = curList.any { it.tag == ITEM_TAG_ACTIVATOR };
        if (wifiToggleNow != wifiTogglePrev) {
            ActivatorManager.getInstance().setMenuToggle(wifiToggleNow);
        }
        val bleTogglePrev = lastMenuItems.any { it.tag == ITEM_TAG_BLUETOOTH };
        val bleToggleNow = curList.any { it.tag == ITEM_TAG_BLUETOOTH };
        if (bleToggleNow != bleTogglePrev) {
            ActivatorManager.getInstance().setMenuToggle(bleToggleNow);
        }
    }

    /**
     * Returns false for an id that is null or not in the list.
     */
    private fun isZigbeeSubDevice(uniqueId: String?, devList: List<ThingActivatorScanDeviceBean>): Boolean {
        val found = devList.firstOrNull { it.uniqueId == uniqueId }
        return found != null && found.supprotActivatorTypeList.contains(ActivatorType.ZIGBEE_SUB);
    }

    /**
     * With no gateway, an all-Zigbee list leads to the category picker, while a mixed list offers
     * to continue without the Zigbee devices.
     */
    private fun navigateWithGateways(activity: Activity, isAllZigbeeSub: Boolean,
                                     devList: List<ThingActivatorScanDeviceBean>,
                                     selectedDev: String, isAutoStart: Boolean) {
        var gwList = GatewayListUtil.currentGatewayList();
        if (gwList.size <= 0) {
            Logger.v("There is no gateway, need add.");
            if (isAllZigbeeSub) {
                fetchGatewayCategories(activity);
            } else {
                showNoZigbeeDialog(activity, devList, isAutoStart);
            }
            return;
        }
        // A single offline gateway falls through to the chooser.
        if (gwList.size == 1) {
            if (gwList.first().isOnline) {
                Logger.v("There has one gateway, activate directly.");
                val gwId = gwList.first().devId;
                startActivator(activity, devList, gwId, selectedDev, isAutoStart);
                return;
            }
        }
        // 当存在多个网关或者单个离线网关时，用户自行选择;
        gwList = GatewayListUtil.currentGatewayList();
        showGatewayChooser(activity, gwList, isAllZigbeeSub, devList, selectedDev, isAutoStart);
    }

    /**
     * Skip activates only the non-Zigbee devices with no gateway, while choosing a gateway
     * activates all devices with its id. Both cast context to Activity, so callers pass an
     * activity.
     */
    private fun showGatewayChooser(context: Context, gateways: List<DeviceGatewayBean>,
                                   isAllZigbeeSub: Boolean,
                                   devList: List<ThingActivatorScanDeviceBean>,
                                   selectedDev: String, isAutoStart: Boolean) {
        // The chooser is in single-Zigbee mode when the preselected device is Zigbee-sub, and
        // otherwise follows the all-Zigbee flag.
        val isSingleZigbee = if (isZigbeeSubDevice(selectedDev, devList)) true else isAllZigbeeSub;
        val gatewayDialog = BottomChooseGatewayDialog(context, gateways, isSingleZigbee);
        gatewayDialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {
            override fun onSkip() {
                val acti = context as Activity;
                val noZigbee = GatewayListUtil.getNoZigbeeBeans(devList);
                startActivator(acti, noZigbee, "", selectedDev, isAutoStart);
                gatewayDialog.dismiss();
            }

            override fun onGatewayChosen(deviceId: String, deviceName: String) {
                startActivator(context as Activity, devList, deviceId, selectedDev, isAutoStart);
                gatewayDialog.dismiss();
            }

            override fun onCancel() {
                gatewayDialog.dismiss();
            }
        });
        gatewayDialog.show();
    }

    /**
     * Builds the type list in a fixed order and calls action exactly once on each path. That call
     * is synchronous unless a token has to be fetched. Example: BLE and EZ on, an SSID known and
     * no cached token gives a fetch followed by [BLUETOOTH, EZ].
     */
    private fun collectScanTypes(context: Context, action: (ArrayList<ActivatorDeviceType>) -> Unit) {
        val gwArgs = AutoScanArgsLiveData.getValue();
        val gwId = gwArgs?.gwId ?: "";
        val types = ArrayList<ActivatorDeviceType>();
        val cap = SearchCapacityHelper;
        // BLUETOOTH is added only when readWifiState returns a WifiModuleState, the same check
        // onGatewayStateChanged makes.
        if (cap.isBleEnabled() && AutoScanStateReader.readWifiState(context) is BluetoothState.WifiModuleState) {
            scanRequest.setBluetoothScanTypes(ScanPermissionHelper.getBluetoothScanTypes());
            types.add(ActivatorDeviceType.BLUETOOTH);
        }
        if (cap.isWiredSearchEnabled()) {
            types.add(ActivatorDeviceType.LOCAL_GATEWAY);
        }
        if (cap.isMatterSearchEnabled()) {
            types.add(ActivatorDeviceType.MATTER);
        }
        // A Zigbee sub-device scan needs a bound gateway id and marks the request as an automatic
        // search.
        if (cap.isZigbeeSearchEnabled() && !TextUtils.isEmpty(gwId)) {
            scanRequest.setGwId(gwId);
            scanRequest.setExtensions(mutableMapOf<String, Any>("autoSearch" to true));
            types.add(ActivatorDeviceType.SUB);
        }
        // Without EZ or without an SSID, the list is sent as it stands, with no EZ, GW_ROUTER or
        // FREE_PWD types and no token.
        if (!cap.isEzEnabled() || TextUtils.isEmpty(currentSsid)) {
            action(types);
            return;
        }
        // EZ searches on the SSID with the kept password, if any: a found device's Add asks for a
        // password not kept yet (WifiInputSdk), so a first pairing finds its devices too.
        if (!TextUtils.isEmpty(currentSsid)) {
            scanRequest.setSsid(currentSsid);
            scanRequest.setPassword(currentWifiPassword);
            types.add(ActivatorDeviceType.EZ);
        }
        if (GatewayListUtil.hasGatewayRouter()) {
            types.add(ActivatorDeviceType.GW_ROUTER);
            scanRequest.setGwRouterIdList(GatewayListUtil.getGatewayRouterDeviceIds());
        }
        if (GatewayListUtil.hasFreePsDevices()) {
            types.add(ActivatorDeviceType.FREE_PWD);
            scanRequest.setFreePwdIdList(GatewayListUtil.getFreePsDeviceIds());
        }
        // A token cached by an earlier fetch is reused and no request is made.
        if (!TextUtils.isEmpty(token)) {
            scanRequest.setToken(token);
            action(types);
            return;
        }
        // A failed fetch still starts the scan, just without a token.
        GatewayListUtil.fetchToken(object : IResultResponse<String> {
            override fun onSuccess(result: String?) {
                Logger.v("create Token success : " + (if (result != null) "***" else null));
                if (result != null) {
                    token = result;
                    scanRequest.setToken(result);
                }
                action(types);
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                Logger.w("fetch token failed, errorCode: $errorCode, error: $errorMessage");
                action(types);
            }
        });
    }

    /**
     * Passes on only the limit entries whose uuid is among the given devices.
     */
    private fun startActivator(context: Activity, deviceList: List<ThingActivatorScanDeviceBean>,
                               gwId: String = "", selectedDevUniqueId: String = "", isAutoStartFirst: Boolean = false) {
        val limitList = mutableListOf<ThingDeviceActiveLimitBean>();
        for (bean in deviceList) {
            if (limitBeans.containsKey(bean.uniqueId)) {
                limitBeans[bean.uniqueId]?.also {
                    limitList.add(it);
                }
            }
        }
        // An empty gwId falls back to the gateway stored in the scan arguments, which may be null.
        val targetGwId: String? = if (TextUtils.isEmpty(gwId)) AutoScanArgsLiveData.getValue()?.gwId else gwId;
        val wifiState = AutoScanStateReader.readActiveState(context);
        var ssid = "";
        var password = "";
        // The SSID and password are sent only when the active state is a connected
        // WifiModuleState, EZ is on and the SSID is not empty; otherwise both stay empty.
        if (wifiState is BluetoothState.WifiModuleState) {
            if (wifiState.count > 0 && SearchCapacityHelper.isEzEnabled()) {
                val s = Wifi.getCurrentSsid();
                if (!TextUtils.isEmpty(s)) {
                    ssid = s;
                    password = AutoScanStateReader.readWifiPassword(s);
                }
            }
        }
        // The token is read here, before resetScanState clears it.
        DeviceListNavigator.open(context, targetGwId, ssid, password, token,
            deviceList, limitList, selectedDevUniqueId,
            SearchCapacityHelper.isBleEnabled(), isScanSupported(targetGwId, ssid), isAutoStartFirst
        );
        // Clears scanDevices and stops the scan after the page is opened; callers pass a copied
        // list, so their device list is not affected.
        resetScanState();
        ActivatorManager.getInstance().trackEntry("auto");
    }

    /**
     * The title is one resource string formatted with another, which is also used as the subtitle.
     */
    @SuppressLint("StringFormatInvalid")
    private fun buildSearchingItem(): AutoScanMenuItemBean {
        val res = getApplication<Application>().resources;
        val limit = res.getString(R.string.H);
        val content = res.getString(R.string.c);
        val title = String.format(content, limit);
        return AutoScanMenuItemBean(
            title = title,
            content = "",
            tag = ITEM_TAG_SEARCHING_TITLE,
            subtitle = limit,
            iconRes = R.drawable.icon_searching
        );
    }

    private fun buildWaitForStartItem(): AutoScanMenuItemBean {
        val res = getApplication<Application>().resources;
        return AutoScanMenuItemBean(
            title = res.getString(R.string.b),
            content = "",
            tag = ITEM_TAG_WAIT_FOR_START_TITLE,
            subtitle = res.getString(R.string.H),
            iconRes = R.drawable.icon_wait_search
        );
    }

    /**
     * Every branch returns an item with the Wi-Fi tag. Only StateBuilder gets the warning icon and
     * status 10.
     */
    private fun buildModuleStateItem(state: BluetoothState): AutoScanMenuItemBean {
        return when (state) {
            is BluetoothState.StateBuilder -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.Q),
                    content = res.getString(R.string.f),
                    tag = ITEM_TAG_ACTIVATOR,
                    iconFont = ICON_FONT,
                    trailingFirstIcon = "\uf352",
                    showWarningIc = true,
                    status = 10
                );
            }
            is BluetoothState.WifiConfigState -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.L),
                    content = res.getString(R.string.d),
                    tag = ITEM_TAG_ACTIVATOR,
                    iconFont = ICON_FONT,
                    trailingFirstIcon = null,
                    trailingSecondIcon = "\uf34f"
                );
            }
            is BluetoothState.WifiModuleState -> {
                val res = getApplication<Application>().resources;
                // Count 0 reuses the config-state strings, while a connected state shows the
                // current SSID as the title with empty content.
                val (title, content, icon) = if (state.count == 0) {
                    Triple(
                        res.getString(R.string.L),
                        res.getString(R.string.d),
                        "\uf34f"
                    )
                } else {
                    val ssid = Wifi.getCurrentSsid();
                    Triple(ssid, "", "\uf350")
                }
                AutoScanMenuItemBean(
                    title = title,
                    content = content,
                    tag = ITEM_TAG_ACTIVATOR,
                    iconFont = ICON_FONT,
                    trailingSecondIcon = icon
                );
            }
            else -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.L),
                    content = "",
                    tag = ITEM_TAG_ACTIVATOR,
                    iconFont = ICON_FONT,
                    trailingSecondIcon = "\uf34f"
                );
            }
        }
    }

    private fun buildScanFailedItem(): AutoScanMenuItemBean {
        val res = getApplication<Application>().resources;
        return AutoScanMenuItemBean(
            title = res.getString(R.string.F),
            content = "",
            tag = ITEM_TAG_BLE_SEARCH_FAIL,
            subtitle = res.getString(R.string.a),
            helperText = res.getString(R.string.E),
            iconFont = ICON_FONT,
            leadingIcon = "\uf157",
            trailingText = res.getString(R.string.G)
        );
    }

    private fun buildBluetoothItem(): AutoScanMenuItemBean {
        val res = getApplication<Application>().resources;
        return AutoScanMenuItemBean(
            title = res.getString(R.string.P),
            content = res.getString(R.string.e),
            tag = ITEM_TAG_BLUETOOTH,
            iconFont = ICON_FONT,
            trailingFirstIcon = "\uf351",
            showWarningIc = true
        );
    }

    /**
     * Appends %s to the resource text so that format places the limit string at its end.
     */
    @SuppressLint("StringFormatInvalid")
    private fun buildGuestItem(): AutoScanMenuItemBean {
        val res = getApplication<Application>().resources;
        val limit = res.getString(R.string.k);
        // Concatenating %s here means the format always has a placeholder to fill.
        val content = res.getString(R.string.j) + "%s";
        val title = String.format(content, limit);
        return AutoScanMenuItemBean(
            title = title,
            content = "",
            tag = ITEM_TAG_GUEST_USER_TITLE,
            subtitle = limit,
            iconRes = R.drawable.notice_icon
        );
    }

    /**
     * State 0 and unknown states produce no item, and state 1 gives a fixed title. States 2 to 4
     * add the gateway name to the title; state 4 falls back to gatewayName and also sets a title
     * colour.
     */
    private fun buildGatewayItem(curGwId: String?, curGwName: String?): AutoScanMenuItemBean? {
        return when (AutoScanStateReader.readGatewayState(curGwId)) {
            0 -> null
            1 -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.I),
                    content = "",
                    tag = ITEM_TAG_GATEWAY,
                    iconFont = ICON_FONT,
                    trailingSecondIcon = "\uf34f"
                );
            }
            2 -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.W) + ":" + curGwName,
                    content = "",
                    tag = ITEM_TAG_GATEWAY,
                    iconFont = ICON_FONT,
                    trailingSecondIcon = "\uf350"
                );
            }
            3 -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.W) + ":" + curGwName,
                    content = "",
                    tag = ITEM_TAG_GATEWAY,
                    iconFont = ICON_FONT,
                    status = 10
                );
            }
            4 -> {
                val res = getApplication<Application>().resources;
                AutoScanMenuItemBean(
                    title = res.getString(R.string.W) + ":" + (curGwName ?: gatewayName),
                    content = "",
                    tag = ITEM_TAG_GATEWAY,
                    titleColor = ThingTheme.B1().N4,
                    iconFont = ICON_FONT,
                    status = 10
                );
            }
            else -> {
                Logger.w("getGwMenuItem not supported gw state");
                null
            }
        }
    }

    private fun getModuleState(module: Int): BluetoothState? {
        return moduleStates[module];
    }

    /**
     * With the flag on, the BLE variant is built; otherwise the general not-found item, tagged for
     * the ExtraInfoBean mapping in toUiItems.
     */
    private fun buildDeviceNotFoundItem(): AutoScanMenuItemBean {
        return if (isSearchingOrEmpty()) {
            buildScanFailedItem();
        } else {
            val res = getApplication<Application>().resources;
            AutoScanMenuItemBean(
                title = res.getString(R.string.M),
                content = "",
                tag = ITEM_TAG_SEARCH_FAIL,
                helperText = res.getString(R.string.N),
                iconFont = ICON_FONT,
                leadingIcon = "\uf157",
                trailingText = res.getString(R.string.B)
            );
        }
    }

    /**
     * Registers for events and seeds the gateway arguments, the SSID and password, the module
     * states, the listener and the optional tracker.
     */
    fun initialize() {
        ThingSmartSdk.getEventBus().register(this);
        val cap = SearchCapacityHelper;
        if (cap.isZigbeeSearchEnabled()) {
            val gatewayList = GatewayListUtil.currentGatewayList();
            // Exactly one gateway: its name is always kept, but it is set as the scan gateway only
            // when it is online.
            if (gatewayList.isNotEmpty() && gatewayList.size == 1) {
                gatewayName = gatewayList.first().devName;
                if (gatewayList.first().isOnline) {
                    AutoScanArgsLiveData.setGateway(
                        gatewayList.first().devId, gatewayList.first().devName
                    );
                }
            }
        }
        val activeState = AutoScanStateReader.readActiveState(getAppContext());
        // Thanks to short-circuit evaluation, refreshCapacity is called only when both EZ and
        // wired search are off.
        if (cap.isEzEnabled() || cap.isWiredSearchEnabled() || cap.refreshCapacity()) {
            val ssid = Wifi.getCurrentSsid();
            currentSsid = ssid;
            if (activeState is BluetoothState.WifiModuleState) {
                currentWifiPassword = AutoScanStateReader.readWifiPassword(ssid);
            }
        }
        val moduleState = AutoScanStateReader.readModuleState(getAppContext());
        moduleStateData.postValue(moduleState);

        HardwareModuleStateHelper.register(moduleStateListener);

        // Seeds the cache so that later duplicate listener events are dropped, and so that
        // getMenuItemList can read keys 101 and 102 without asking the hardware again.
        moduleStates.put(100, moduleState);
        moduleStates.put(101, AutoScanStateReader.readWifiState(getAppContext()));
        moduleStates.put(102, activeState);

        if (isSearchingOrEmpty()) {
            ActivatorManager.getInstance().trackPageShow();
        }

        // Tracker output goes to gatewayInfoLiveData.
        if (DebugSwitch.isProgressTrackingEnabled()) {
            progressTracker = ProgressTracker { info -> gatewayInfoLiveData.postValue(info) };
        }
    }

    /**
     * Items are added in this order: guest, searching or waiting, gateway, Wi-Fi, Bluetooth,
     * not-found. The toggle flags record whether the Wi-Fi and Bluetooth prompts are shown.
     */
    fun getMenuItemList(context: Context): List<AutoScanMenuItemBean> {
        Logger.i("getMenuItemList", TAG);
        val wifiToggleON: Boolean;
        val bleToggleON: Boolean;
        val itemList = ArrayList<AutoScanMenuItemBean>();

        if (AppInfo.instance.isUserInfoRequired()) {
            itemList.add(buildGuestItem());
        }

        // Any state other than NoScanType and Finished, including the initial null, shows the
        // searching item.
        if (searchingStateData.value == AutoScanStatus.SearchingStateNoScanType) {
            itemList.add(buildWaitForStartItem());
        } else if (searchingStateData.value == AutoScanStatus.SearchingStateScanning ||
            searchingStateData.value !is AutoScanStatus.SearchingStateFinished
        ) {
            itemList.add(buildSearchingItem());
        }

        val gwArgs = AutoScanArgsLiveData.getValue();
        val gatewayItem = buildGatewayItem(gwArgs?.gwId, gwArgs?.gwName);
        val cap = SearchCapacityHelper;
        if (cap.isZigbeeSearchEnabled() && gatewayItem != null) {
            itemList.add(gatewayItem);
        }

        // Uses the cached key 102 state and reads it fresh only when nothing is cached, for
        // example after onCleared.
        val wifiState = getModuleState(102) ?: AutoScanStateReader.readActiveState(context);
        if (cap.isEzEnabled() ||
            (!AutoScanStateReader.isBluetoothOn() && (cap.isWiredSearchEnabled() || cap.isMatterSearchEnabled()))) {
            itemList.add(buildModuleStateItem(wifiState));
            // The Wi-Fi toggle counts as on unless the state is a WifiModuleState with a count
            // above 0.
            wifiToggleON = wifiState !is BluetoothState.WifiModuleState || wifiState.count == 0;
        } else {
            wifiToggleON = false;
        }

        val bleState = getModuleState(101) ?: AutoScanStateReader.readWifiState(context);
        // The Bluetooth item appears when the key 101 state is not a WifiModuleState and BLE or
        // Matter search is on.
        if (bleState !is BluetoothState.WifiModuleState && (cap.isBleEnabled() || cap.isMatterSearchEnabled())) {
            itemList.add(buildBluetoothItem());
            bleToggleON = true;
        } else {
            bleToggleON = false;
        }

        // The not-found item appears only after a finished scan that left no devices, placeholders
        // included.
        if (searchingStateData.value is AutoScanStatus.SearchingStateFinished && scanDevices.isEmpty()) {
            itemList.add(buildDeviceNotFoundItem());
        }

        // On the first load the toggles are reported as they are; later loads report only changes
        // through syncMenuToggles.
        if (firstMenuLoad) {
            ActivatorManager.getInstance().trackMenuState(wifiToggleON, bleToggleON);
            firstMenuLoad = false;
        }
        // Skipped while the previous list is empty, so the first list is never compared against
        // anything.
        if (lastMenuItems.isNotEmpty()) {
            syncMenuToggles(itemList);
        }
        lastMenuItems = itemList;
        return itemList;
    }

    /**
     * Undoes initialize and stops any scan before the ViewModel goes away.
     */
    override fun onCleared() {
        ThingSmartSdk.getEventBus().unregister(this);
        AutoScanArgsLiveData.clear();
        scanDevices.clear();
        moduleStates.clear();
        scanKey?.also {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it);
        }
        stopProgressTracking();
        // With the callback gone, realStartScan no longer hands a callback to startScan.
        scanCallback = null;
        HardwareModuleStateHelper.unregister(moduleStateListener);
        super.onCleared();
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes alters scanDevices.
     */
    fun getScanDeviceList(): MutableList<ThingActivatorScanDeviceBean> {
        return scanDevices;
    }

    /**
     * The item tags connect the menu builders with toUiItems and syncMenuToggles.
     */
    companion object {
        private const val TAG = "AutoScanV2ViewModel";
        private const val ICON_FONT = "fonts/iconfont.ttf";

        private const val ITEM_TAG_BLE_SEARCH_FAIL = "ble_search_failed";
        private const val ITEM_TAG_SEARCH_FAIL = "search_failed";
        private const val ITEM_TAG_MANUAL_ADD = "manual_footer";
        private const val ITEM_TAG_BLUETOOTH = "bluetooth_config";
        private const val ITEM_TAG_GATEWAY = "gateway_config";
        private const val ITEM_TAG_ACTIVATOR = "wifi_config";
        private const val ITEM_TAG_GUEST_USER_TITLE = "guest_user_title";
        private const val ITEM_TAG_SEARCHING_TITLE = "searching_title";
        private const val ITEM_TAG_WAIT_FOR_START_TITLE = "wait_for_start_title";
    }
}
