/*
 * Drives the card-based home screen. It subscribes to the common logic service's home data, family
 * name and card refresh topics, and to scene, space MQTT, device status and event-bus
 * notifications. Each of these becomes a card list reload, a list replacement or a scroll. Reloads
 * go through a main-looper Handler keyed by three message codes, and removing a pending code
 * before posting it again merges a burst of requests into one load. Card taps are dispatched by
 * card type to routes or pages. Long presses either open the edit page with a scroll anchor or
 * install a device long-press block.
 */
package com.calverex.smart.mix.cy

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.OnListInsertChangeCallback
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.DiyHomeConfig
import com.calverex.smart.home.adv.FamilyDataStateObserver
import com.calverex.smart.home.adv.HomeAdvEditActivity
import com.calverex.smart.home.adv.HomeAdvRefreshBlock
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.SceneObserver
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.SimpleCallbackImpl
import com.calverex.smart.home.adv.UICallbackWrapper2
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.vibrate
import com.calverex.smart.home.adv.api.bean.HomeDeviceCardUIBean
import com.calverex.smart.home.adv.api.datasource.IMINIProgramDataSource
import com.calverex.smart.home.adv.api.datasource.IWeatherDataSource
import com.calverex.smart.home.adv.api.event.DeviceAddedEvent
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.event.HomeRecyclerViewScrollEvent
import com.calverex.smart.home.adv.api.event.HomeRefreshEvent
import com.calverex.smart.home.adv.api.event.SceneAddedEvent
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.card.Location
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.bean.HomeDataWrapper
import com.calverex.smart.homepage.block.common.CommonIntBlock
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.mix.home.MixHomeViewModel
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.space.api.service.AbsSpaceService
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import unnamed.ActivityNavigator
import unnamed.DeviceMeshStatusHandler
import unnamed.DeviceStatusHandler
import unnamed.DisplayHelper
import unnamed.GroupDissolvedEvent
import unnamed.MixHomeViewModelFactory
import unnamed.ObservableValue
import unnamed.RefreshEvent
import unnamed.RoomInfoChangedEvent
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.StatusBarUtils
import unnamed.ToastUtil
import unnamed.runOnUi
import unnamed.scopeOf

/**
 * Also acts as the model for DeviceStatusHandler, which is built from this instance and marked
 * active or inactive as the fragment resumes and pauses.
 */
class MixHomeAdvViewModel(fragment: MixHomeAdvFragment) :
    MixBaseHomeViewModel(fragment), DeviceStatusHandler.Model {
    /**
     * The most recently installed long-press block, kept so it can be removed from the common
     * logic service before a new one is added; null until the first long press on a device card.
     */
    private var longPressBlock: DeviceLongPressBlock? = null

    /**
     * Obtained from the hosting activity's ViewModelProvider, so it is shared at activity scope
     * rather than owned by the fragment; the first access needs an attached fragment because
     * requireActivity throws otherwise.
     */
    val mixHomeViewModel: MixHomeViewModel by lazy {
        ViewModelProvider(
            fragment.requireActivity(),
            MixHomeViewModelFactory(fragment.requireActivity())
        ).get(MixHomeViewModel::class.java)
    }

    /**
     * Set to true on the UI thread after editDiyhomeConfig succeeds, so observers can show the
     * default-configuration tip.
     */
    val showDefaultDialogTip: ObservableValue<Boolean> by lazy { ObservableValue(false) }
    /**
     * Becomes true 1500 ms after the latest home_adv_refresh notification and serves as the
     * exposure signal for the first load.
     */
    val exposureFirstLoad: ObservableValue<Boolean> by lazy { ObservableValue(false) }
    /**
     * The !! makes the first access throw if AbsDeviceListService is not registered; only the
     * device-card long press path reads it.
     */
    private val controller by lazy {
        serviceOf<AbsDeviceListService>()!!.getDeviceListProvider().deviceListController
    }

    private val spaceService by lazy { serviceOf<AbsSpaceService>() }

    private val deviceStatusHandler by lazy { DeviceStatusHandler(this) }

    /**
     * Runs every message on the main thread and returns true to mark each one handled, including
     * codes it does not recognise.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                REFRESH -> {
                    // A non-batch load, unlike refresh(), which asks for a batch load.
                    startRefresh(false)
                }

                TO_LAST_POSITION_REFRESH -> {
                    startRefreshWithToLastPosition()
                }

                EDIT_DIYHOME_CONFIG -> {
                    // Posted one second after a qualifying home data update; passing true switches
                    // the home to follow the default configuration.
                    editDiyhomeConfig(true)
                }
            }
            true
        }
    }

    /**
     * A handler separate from the refresh handler, so clearing the exposure timer cannot cancel a
     * pending reload and clearing reloads cannot cancel the timer.
     */
    private val exposureHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A single instance reused for every home data update, so each update resubscribes mesh status
     * for the current device snapshot.
     */
    private val diyHomeMeshStatusHandler by lazy {
        DeviceMeshStatusHandler()
    }

    /**
     * Every registration below runs once, at construction, and each block is skipped if the
     * fragment reference is null at that moment.
     */
    init {
        val serviceOf = serviceOf<AbsHomeCommonLogicService>()
        if (serviceOf != null) {
            this.fragment?.run {
                serviceOf.addLogic(HomeAdvRefreshBlock(homeList, this))
                serviceOf.addLogic(CommonIntBlock(this, "home_diyhome_view_refresh", null))
                // Each observer is keyed by a string topic and bound to the fragment as owner; the
                // lambda's parameter type must match what that topic publishes.
                serviceOf.addDataObserver("home_data", this) { it: HomeDataWrapper ->
                    onHomeDataChanged(it)
                }
                serviceOf.addDataObserver("home_family_name_changed", this) { it: String ->
                    onFamilyNameChanged(it)
                }

                serviceOf.addDataObserver("home_adv_refresh", this) { it: ArrayList<HomeCardData> ->
                    onHomeAdvRefresh(it)
                }
            }
        }

        // The scene callbacks are method references, so each notification is checked against the
        // homeList contents at that moment.
        this.fragment?.let {
            it.lifecycle?.addObserver(
                SceneObserver(
                    ::sceneChanged,
                    ::roomSceneAdded,
                    ::roomSceneSortChanged
                )
            )
        }

        this.fragment?.let { lifecycle ->
            lifecycle.scopeOf()?.launch {
                // The catch step logs the error, and the flow then completes, so this collector
                // receives no further MQTT messages.
                spaceService?.observeMqttInfo()
                    ?.catch { throwable ->
                        logHomeMix("MixHomeAdvViewModel registerSpaceMqttListener error :${throwable} ")
                    }?.collect { event ->
                        val familyService = serviceOf<AbsFamilyService>()
                        // With no family service or no selected home the id is 0, and the message
                        // is skipped.
                        val currentHomeId = familyService?.currentHomeId ?: 0L
                        if (currentHomeId == 0L) {
                            return@collect
                        }
                        val homeRole = familyService?.getHomeRole(currentHomeId)
                        // Reloads only when the message targets the current home and that home's
                        // reported role equals 1; messages for other homes or other roles are
                        // ignored.
                        if (event.familyId == currentHomeId && homeRole == 1) {
                            logHomeMix("MixHomeAdvViewModel receive space mqtt message. startRefresh homeId:$currentHomeId ")
                            startRefresh(false)
                        }
                    }
            }
        }

        this.fragment?.run {
            lifecycle.addObserver(object : SimpleLifecycleWrapper() {
                override fun onCreate(owner: LifecycleOwner) {
                    // The device listener is registered on create and unregistered on destroy, so
                    // each registration is paired with one removal.
                    serviceOf<AbsDeviceService>()?.registerDeviceListener(deviceStatusHandler)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    serviceOf<AbsDeviceService>()?.unregisterDeviceListener(deviceStatusHandler)
                    // Clearing both handlers on destroy stops delayed reloads, config edits and
                    // the exposure timer from firing after the fragment is gone.
                    handler.removeCallbacksAndMessages(null)
                    exposureHandler.removeCallbacksAndMessages(null)
                }

                override fun onPause(owner: LifecycleOwner) {
                    deviceStatusHandler.isActive = false
                }

                override fun onResume(owner: LifecycleOwner) {
                    deviceStatusHandler.isActive = true
                    // On every resume, if any card has type 7 and style 4, a reload is posted with
                    // zero delay, replacing any REFRESH still pending.
                    val findLast = homeList.list.find {
                        it.cardType == 7 && it.cardStyle == 4
                    }
                    findLast?.run {
                        refreshHomeCardListDelayTime(0L)
                    }
                }
            })
        }
        //绑定家庭切换相关组件
        this.fragment?.let { it.lifecycle.addObserver(FamilyDataStateObserver(it)) }
    }

    /**
     * Logs the load result and config flags, then updates the home name, may schedule a config
     * edit, and resubscribes mesh status for the loaded devices.
     */
    private fun onHomeDataChanged(it: HomeDataWrapper) {
        val currentHomeId = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L
        logHomeMix(
            "MixHomeAdvViewModel => home data:${if (it.success) "success" else "failure:${it.errMsg}"}" +
                    ",isCurrentHomeOwner:${DiyHomeConfig.isCurrentHomeOwner}" +
                    ",isFollowDefaultDiyHomeConfig:${DiyHomeConfig.isFollowDefaultDiyHomeConfig(currentHomeId)}"
        )
        val homeModel = HomeModel
        //更新当前家庭名称
        homeModel.changeName(serviceOf<AbsFamilyService>()!!.currentHomeName)
        // The edit is scheduled only when the cloud card list is loaded, the current user owns the
        // home and the home does not yet follow the default config. The pending message is removed
        // first, so several updates within one second lead to a single edit.
        if (
            homeModel.isLoadCloudCardList &&
            DiyHomeConfig.isCurrentHomeOwner &&
            !DiyHomeConfig.isFollowDefaultDiyHomeConfig(currentHomeId)
        ) {
            handler.removeMessages(EDIT_DIYHOME_CONFIG)
            logHomeMix("MixHomeAdvViewModel =>  to editDiyhomeConfig")
            handler.sendEmptyMessageDelayed(EDIT_DIYHOME_CONFIG, 1000)
        }

        //重新订阅设备的mesh状态
        mixHomeViewModel.getHomeItemMap()?.let { bean ->
            val devices = bean.values
            // Slices a copy of the map's values. For example, 20 devices give subList(0, 16) and 5
            // devices give subList(0, 5). Any exception is logged and swallowed, so the rest of
            // the home data handling is not interrupted.
            try {
                if (devices.isNotEmpty()) {
                    logHomeMix("MixHomeAdvViewModel => start diyHomeMeshStatusHandler for device size:${devices.size}")
                    //只取最前面的16个
                    diyHomeMeshStatusHandler.handleDevices(
                        ArrayList(devices).subList(
                            0,
                            devices.size.coerceAtMost(16)
                        )
                    )
                }
            } catch (e: Exception) {
                logHomeMix("MixHomeAdvViewModel => diyHomeMeshStatusHandler error :${e.message} ")
            }
        }
    }

    private fun onFamilyNameChanged(it: String) {
        HomeModel.changeName(it)
    }

    private fun onHomeAdvRefresh(it: ArrayList<HomeCardData>) {
        logHomeMix("MixHomeAdvViewModel => receive HomeAdvEvents.HOME_ADV_REFRESH")
        // Each notification restarts the 1500 ms timer, so the flag turns true only after
        // notifications have stopped arriving for 1.5 seconds.
        exposureHandler.removeCallbacksAndMessages(null)
        exposureHandler.postDelayed({
            exposureFirstLoad.value = true
        }, 1500)
    }

    /**
     * Debounced reload. Each call cancels the pending REFRESH and posts a new one 1200 ms later,
     * so three scene callbacks 500 ms apart produce a single load 1200 ms after the last one.
     */
    private fun refreshHomeCardList() {
        handler.removeMessages(REFRESH)
        handler.sendEmptyMessageDelayed(REFRESH, 1200L)
    }

    /**
     * The same debounce with a delay chosen by the caller; a delay of 0 queues the reload at once
     * but still replaces any pending REFRESH.
     */
    private fun refreshHomeCardListDelayTime(time: Long) {
        logHomeMix("MixHomeAdvViewModel refreshHomeCardListDelayTime $time ")
        handler.removeMessages(REFRESH)
        handler.sendEmptyMessageDelayed(REFRESH, time)
    }

    /**
     * Any added scene triggers a reload only when at least one card of type 6 exists; the sceneId
     * itself is used only in the log.
     */
    private fun roomSceneAdded(sceneId: String) {
        if (homeList.list.any { it.cardType == 6 }) {
            logHomeMix("MixHomeAdvViewModel scene $sceneId changed")
            refreshHomeCardList()
        }
    }

    /**
     * Narrower than roomSceneAdded: it needs a type 6 card whose content id equals the room id as
     * text, so room 42 matches cardContentId "42".
     */
    private fun roomSceneSortChanged(roomId: Long) {
        if (homeList.list.any { it.cardType == 6 && it.cardContentId == roomId.toString() }) {
            logHomeMix("MixHomeAdvViewModel roomSceneSortChanged $roomId changed")
            refreshHomeCardList()
        }
    }

    /**
     * Reloads when a card shows this scene directly, or when any type 6 card exists.
     */
    private fun sceneChanged(sceneId: String) {
        if (
            homeList.list.any { it.cardContentId == sceneId } ||
            homeList.list.any { it.cardType == 6 }
        ) {
            logHomeMix("MixHomeAdvViewModel scene $sceneId changed")
            refreshHomeCardList()
        }
    }

    /**
     * Only failure is overridden here. On failure the refreshing indicator is cleared, but only
     * while the fragment is still attached; success goes through the default SimpleCallbackImpl
     * handling inside UICallbackWrapper2.
     */
    private fun startRefresh(batch: Boolean) {
        HomeModel.getCardList(batch,
            UICallbackWrapper2(object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    logHomeMix("MixHomeAdvViewModel => get card list:$errorCode,$errorMsg")
                    if (isFragmentAttached()) {
                        mixHomeViewModel.refreshing.value = false
                    }
                }
            }))
    }

    /**
     * On success it installs an insert listener on homeList. On the first insertion reported, that
     * listener calls addListChangeCallback(null) and scrolls to the inserted position. Failure
     * clears the refreshing indicator, as in startRefresh.
     */
    private fun startRefreshWithToLastPosition() {
        HomeModel.getCardList(false,
            UICallbackWrapper2(object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
                override fun onSuccess(data: ArrayList<HomeCardData>) {
                    logHomeMix("MixHomeAdvViewModel startRefreshWithToLastPosition =>onSuccess : ")
                    homeList.addListChangeCallback(object : OnListInsertChangeCallback {
                        override fun onListStartUpdate() = Unit
                        override fun onListChanged(size: Int) = Unit
                        override fun onInserted(position: Int, changeCount: Int) {
                            homeList.addListChangeCallback(null)
                            logHomeMix("MixHomeAdvViewModel startRefreshWithToLastPosition add card onInserted $position")
                            fragment?.smoothScrollToPosition(position)
                        }
                    })
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    logHomeMix("MixHomeAdvViewModel startRefreshWithToLastPosition => onFailure:$errorCode,$errorMsg")
                    if (isFragmentAttached()) {
                        mixHomeViewModel.refreshing.value = false
                    }
                }
            }))
    }

    /**
     * Uses the same insert-then-scroll listener, but installs it through runOnUi, because this
     * callback is returned to callers rather than wrapped in UICallbackWrapper2.
     */
    public override fun provideAddCardSuccessCallback(): SimpleCallback<ArrayList<HomeCardData>> {
        return object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            public override fun onSuccess(data: ArrayList<HomeCardData>) {
                runOnUi {
                    homeList.addListChangeCallback(object : OnListInsertChangeCallback {
                        override fun onListStartUpdate() = Unit
                        override fun onListChanged(size: Int) = Unit
                        override fun onInserted(position: Int, changeCount: Int) {
                            homeList.addListChangeCallback(null)
                            logHomeMix("MixHomeAdvViewModel add card onInserted")
                            fragment?.smoothScrollToPosition(position)
                        }
                    })
                }
            }
        }
    }

    /**
     * On success the tip flag is set on the UI thread; failures are ignored and leave the flag
     * unchanged.
     */
    override fun editDiyhomeConfig(followDefaultDiyHomeConfig: Boolean) {
        logHomeMix("MixHomeAdvViewModel home  editDiyhomeConfig")
        HomeModel.editDiyHomeConfig(followDefaultDiyHomeConfig,
            object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
                public override fun onSuccess(data: ArrayList<HomeCardData>) {
                    runOnUi {
                        showDefaultDialogTip.value = true
                    }
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                }
            })
    }

    /**
     * Sends the anchor index and distance to the edit page only when the card lies at or beyond
     * the screen height. For example, distance 1500 plus status bar 60, toolbar 150 and scrollY
     * 400 gives 2110; against a screen height of 1920 the anchor is kept, while any total under
     * the screen height sends -1 for both. Without a network, only a toast is shown.
     */
    override fun editHome(index: Int, distance: Int) {
        var finalIndex = index
        var finalDistance = distance
        fragment?.run {
            if (NetworkUtil.networkAvailable(requireContext())) {
                val scrollY = this.getScrollY()
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
                val toolBarHeight =
                    requireContext().resources.getDimensionPixelOffset(R.dimen.toolbar_height)
                val screenHeight = DisplayHelper.getScreenHeight()
                val topHeight = distance + statusBarHeight + toolBarHeight + scrollY
                logHomeMix("MixHomeAdvViewModel editHome index:$index, distance:$distance, scrollY:$scrollY, statusBarHeight:$statusBarHeight, toolBarHeight:$toolBarHeight, screenHeight:$screenHeight, topHeight:$topHeight")
                if (topHeight < screenHeight) {
                    finalIndex = -1
                    finalDistance = -1
                }
                val intent = Intent(requireContext(), HomeAdvEditActivity::class.java)
                intent.putExtra("index", finalIndex)
                intent.putExtra("distance", finalDistance)
                startActivity(intent)
                ActivityNavigator.applyTransition(requireActivity(), 3)
            } else {
                ToastUtil.show(requireContext(), getString(com.calverex.smart.home.adv.R.string.network_disconnect_tip))
            }
        }
    }

    override fun entryAllDevicePage() {
        fragment?.run {
            Router.open(Router.route(requireContext(), "wholehouse_devicelist"))
        }
    }

    override fun entryAllRoomPage() {
        fragment?.run {
            Router.open(Router.route(requireContext(), "wholehouse_roomlist"))
        }
    }

    override fun manageScene(id: String) {
        fragment?.run {
            val builder = RouteBuilder(requireContext(), "editSmartScene")
            builder.put("sceneId", id)
            Router.open(builder)
        }
    }

    /**
     * A card that has a content id but no data opens a refresh dialog instead of navigating;
     * confirming calls refresh(), and both buttons return true. Because run is inline, the return
     * exits onClicked, but only when the fragment is non-null; with a null fragment the type
     * dispatch below still runs.
     */
    override fun onClicked(data: HomeCardData) {
        if (data.cardContentId != null && data.data == null) {
            fragment?.run {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    requireContext(),
                    getAppString(com.calverex.smart.home.adv.R.string.home_adv_card_data_incomplete_tips),
                    "",
                    getAppString(com.calverex.smart.home.adv.R.string.home_adv_card_data_incomplete_refresh),
                    "",
                    object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(data: Any?): Boolean {
                            refresh()
                            return true
                        }

                        override fun onCancel(from: Any?): Boolean {
                            return true
                        }
                    })
                return
            }
        }
        // Dispatches on the card type; types not listed here do nothing.
        when (data.cardType) {
            1 -> {
                // The data source is looked up by type 1 and the card's view style; when none is
                // found, the tap does nothing.
                val dataSource = serviceOf<AbsHomeAdvCardService>()
                    ?.getDataSource(1, data.viewStyle)

                fragment?.run {
                    if (dataSource != null) {
                        (dataSource as IWeatherDataSource).route(requireContext())
                    }
                }
            }

            2 -> entryAllDevicePage()
            3 -> entryAllRoomPage()
            4 -> {
                fragment?.run {
                    // Scene cards are handed to the scene service with their content id and the
                    // "home" source tag.
                    serviceOf<SceneHomeService>()?.handleSceneClick(
                        requireActivity(),
                        data.cardContentId!!,
                        "home"
                    )
                }
            }

            5 -> {
                // Cards without cardInfo do nothing; otherwise the type 5 data source for the
                // card's view style routes with that info.
                data.cardInfo?.let { cardInfo ->
                    val dataSource = serviceOf<AbsHomeAdvCardService>()
                        ?.getDataSource(5, data.viewStyle)
                    fragment?.run {
                        if (dataSource != null) {
                            (dataSource as IMINIProgramDataSource).route(
                                requireActivity(),
                                cardInfo
                            )
                        }
                    }
                }
            }

            9 -> {
                fragment?.let { fragment ->
                    val accountService =
                        serviceOf<AbsFamilyService>()?.roleManager
                    // True only when a role manager exists and it reports admin.
                    val isCurrentUserMangoo = accountService != null && (accountService.isAdmin())
                    val isFollowDefaultConfig =
                        DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig
                    // 如果是跟随默认配置，管理员才能看
                    if (isFollowDefaultConfig && !isCurrentUserMangoo) {
                        serviceOf<AbsFamilyService>()?.roleManager?.showNoPermissionDialog(
                            fragment.requireContext()
                        ) {
                        }
                        return
                    }

                    // The dashboard opens only for a positive home id, and it receives both the
                    // home id and the card id.
                    val homeId = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L
                    if (homeId > 0L) {
                        Router.open(
                            Router.routeWithBundle(
                                fragment.requireContext(), "wholehouse_dp_dashboard",
                                Bundle().apply {
                                    putLong("homeId", homeId)
                                    putLong("cardId", data.cardId)
                                }
                            )
                        )
                    }
                }
            }

            13 -> {
                fragment?.run {
                    // A stored preference flag decides between the no-disturb page and the push
                    // settings page.
                    val mainAlarm = ThingSecurityUserSharePreferenceUtil.getBoolean(
                        "nodisturb_switch_main_alarm"
                    )
                    if (mainAlarm) {
                        Router.open(Router.route(requireContext(), "message_nodisturb"))
                    } else {
                        Router.open(Router.route(requireContext(), "push_setting"))
                    }
                }
            }
        }
    }

    override fun onLongPressed(
        view: View,
        viewController: ViewController,
        data: HomeCardData
    ) {
        // Every long press vibrates first, including the ones that then return early.
        vibrate(view.context)

        // Cards other than types 7 and 8 open the edit page, anchored by the Location in the first
        // supported option; if that option has no Location, both values become -1.
        if (data.cardType != 7 && data.cardType != 8) {
            viewController.getSupportedOptions(data)?.let {
                val option = it[0]
                val location = option.data as Location?
                editHome(location?.index ?: -1, location?.distance ?: -1)
            }
        } else {
            // Type 7 or 8 cards without data stop here, after the vibration.
            val deviceCardDataFrom = data.data ?: return
            when (deviceCardDataFrom) {
                is HomeDeviceCardUIBean -> {
                    val ghaDev = deviceCardDataFrom.homeItemUIBean
                    if (ghaDev?.isGHADev == true) {
                        // GHA设备不响应长按
                        return
                    }
                    // The previous block is removed before a new one is added, so this view model
                    // keeps at most one long-press block registered through it.
                    serviceOf<AbsHomeCommonLogicService>()?.run {
                        longPressBlock?.let {
                            removeEventHandler(it.blockName, it)
                        }
                        fragment?.run {
                            longPressBlock = DeviceLongPressBlock(
                                this,
                                this@MixHomeAdvViewModel,
                                viewController,
                                data
                            ).also {
                                addLogic(it)
                            }
                        }
                    }
                    // After the block is installed, the card's item is removed from the device
                    // list controller.
                    deviceCardDataFrom.homeItemUIBean?.let {
                        controller.removeDevice(it)
                    }
                }

                else -> {
                    // Data that is not a device card bean falls back to the same edit-page path as
                    // the other card types.
                    viewController.getSupportedOptions(data)?.let {
                        val option = it[0]
                        val location = option.data as Location?
                        editHome(location?.index ?: -1, location?.distance ?: -1)
                    }
                }
            }
        }
    }

    override fun onShareOrGroupDeviceChanged() {
        // A change to shared or group devices reloads after 200 ms, replacing any pending REFRESH.
        refreshHomeCardListDelayTime(200)
    }

    override fun onCreate(owner: LifecycleOwner){
        // This instance is registered on the SDK event bus from onCreate until onDestroy, and the
        // onEventMainThread methods below take that bus's events.
        ThingSdk.getEventBus().register(this)
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDeviceOrGroupRemoved(id: String) {
        // Reloads when any card's content id equals the removed id; ids shown on no card are
        // ignored.
        if (homeList.list.any {
                ((it.cardContentId == id))
            }) {
            logHomeMix("MixHomeAdvViewModel device or group $id removed, try deactivate card")
            refreshHomeCardList()
        }
    }

    /**
     * A null list asks for a full batch refresh; otherwise the given list replaces homeList
     * directly, with no load.
     */
    fun onEventMainThread(event: HomeRefreshEvent) {
        if (event.list == null) {
            refresh()
        } else {
            homeList.replaceList(event.list!!)
        }
    }

    /**
     * Cancels any pending debounced REFRESH and starts a batch load at once. It does nothing when
     * no home is selected (id 0), and the !! throws if AbsFamilyService is missing.
     */
    override fun refresh() {
        logHomeMix("MixHomeAdvViewModel refresh")
        handler.removeMessages(REFRESH)
        val homeId = serviceOf<AbsFamilyService>()!!.currentHomeId
        logHomeMix("MixHomeAdvViewModel refresh homeId:$homeId")
        if (homeId != 0L) {
            startRefresh(true)
        }
    }

    override fun refreshCache() {
        serviceOf<AbsDeviceListService>()?.refreshDeviceListCache()
    }

    fun onEventMainThread(event: RefreshEvent) {
        refresh()
    }

    fun onEventMainThread(event: SceneAddedEvent) {
        // Builds one card of type 4 and style 1 from the event's id, name, icon and background and
        // adds it through HomeModel. On success, the first insertion reported scrolls the list to
        // that card.
        HomeModel.addCard(arrayListOf<HomeCardData>().also {
            it.add(HomeCardData().apply {
                cardType = 4
                cardStyle = 1
                cardContentId = event.id
                cardName = event.name
                icon = event.icon
                background = event.bg
            })
        }, object : SimpleCallbackImpl<Boolean>() {
            override fun onSuccess(data: Boolean) {
                super.onSuccess(data)
                homeList.addListChangeCallback(object : OnListInsertChangeCallback {
                    override fun onListStartUpdate() = Unit
                    override fun onListChanged(size: Int) = Unit
                    override fun onInserted(position: Int, changeCount: Int) {
                        homeList.addListChangeCallback(null)
                        logHomeMix("MixHomeAdvViewModel addCard scene startRefreshWithToLastPosition add card onInserted $position")
                        fragment?.smoothScrollToPosition(position)
                    }
                })
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                super.onFailure(errorCode, errorMsg)
            }
        })
    }

    fun onEventMainThread(event: RoomInfoChangedEvent) {
        logHomeMix("MixHomeAdvViewModel room info changed, load batch")
        // Only event type 10002 starts a batch load; other types are only logged.
        if (event.eventType == 10002) {
            HomeModel.loadBatch()
        }
    }

    fun onEventMainThread(event: GroupDissolvedEvent) {
        deviceStatusHandler.onGroupDissolved(event.groupId)
    }

    fun onEventMainThread(eventModel: NetWorkStatusEventModel) {
        // HomeModel is told about every connectivity change, but a reload runs only when the
        // network becomes available.
        HomeModel.networkChanged(eventModel.isAvailable)
        if (eventModel.isAvailable) {
            refresh()
        }
    }

    fun onEventMainThread(event: DeviceAddedEvent) {
        // Sent without delay and without removing earlier messages, so each added device triggers
        // its own load and scroll.
        handler.sendEmptyMessage(TO_LAST_POSITION_REFRESH)
    }

    fun onEventMainThread(event: HomeRecyclerViewScrollEvent) {
        // Passes the scroll offsets from the event straight to the fragment.
        fragment?.scrollByPositionPoint(event.dx, event.dy)
    }

    fun onEventMainThread(event: HomeOnlyCardRefreshEvent) {
        logHomeMix("MixHomeAdvViewModel HomeOnlyCardRefreshEvent  ")
        // Uses the delay carried by the event, replacing any pending REFRESH.
        refreshHomeCardListDelayTime(event.delayTime)
    }

    /**
     * Message codes for the refresh handler. They must stay distinct, because removeMessages
     * cancels by code.
     */
    companion object {
        private const val REFRESH = 0x01

        private const val TO_LAST_POSITION_REFRESH = 0x02

        private const val EDIT_DIYHOME_CONFIG = 0x03
    }
}
