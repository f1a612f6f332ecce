/*
 * Backs the home card screen: it loads and refreshes the card list through HomeModel, routes card
 * taps and long presses to screens or actions, and turns network, device, group, scene and MQTT
 * changes into LiveData updates or card refreshes. Most refresh requests go through one
 * main-looper Handler keyed by `what` codes 1 (plain card list refresh), 2 (refresh, then scroll
 * to the inserted card) and 3 (diy home config edit). Codes 1 and 3 are cleared with
 * removeMessages before each send, so a burst collapses into one delayed run. The init block wires
 * data observers on the common logic service, lifecycle observers for device group tracking, and a
 * throttled MQTT collector. Event bus registration is tied to onCreate and onDestroy. Several
 * add-card flows install a one-shot OnListInsertChangeCallback on homeList that removes itself on
 * the first insertion and scrolls to it.
 */
package com.calverex.smart.home.adv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.OnListInsertChangeCallback
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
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
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.bean.HomeDataWrapper
import com.calverex.smart.homepage.block.common.CommonIntBlock
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.space.api.service.AbsSpaceService
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlin.math.min
import unnamed.ActivityNavigator
import unnamed.CurrentUserProvider
import unnamed.DeviceMeshStatusHandler
import unnamed.DeviceStatusHandler
import unnamed.DisplayHelper
import unnamed.FeatureSwitch
import unnamed.GroupDissolvedEvent
import unnamed.LifecycleScopes
import unnamed.RefreshEvent
import unnamed.RoomInfoChangedEvent
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.StatusBarUtils
import unnamed.ToastUtil
import unnamed.catchError
import unnamed.getService
import unnamed.launch
import unnamed.runOnUi
import unnamed.throttle

/**
 * Acts as the home status listener and the DeviceStatusHandler model, so device, group and mesh
 * callbacks arrive here as overrides.
 */
internal class HomeAdvViewModel(fragment: HomeAdvFragment) : BaseHomeViewModel(fragment), IThingHomeStatusListener, DeviceStatusHandler.Model {

    /**
     * Starts true so the screen shows loading until the first home_data result arrives or a card
     * list fetch fails; those are the only paths here that reset it to false.
     */
    val refreshing by lazy {
        MutableLiveData(true)
    }

    /**
     * Set to true only after a diy home config edit succeeds, and always through runOnUi.
     */
    val showDefaultDialogTip by lazy {
        MutableLiveData(false)
    }

    /**
     * Becomes true 1.5 seconds after the most recent home_adv_refresh data event.
     */
    val exposureFirstLoad by lazy {
        MutableLiveData(false)
    }

    /**
     * Nullable, so homeDeviceList yields null rather than failing when the data service is absent.
     */
    private val dataApi: IDeviceDataApi? by lazy {
        serviceOf(AbsDeviceDataService::class)?.getDataApi()
    }

    /**
     * Seeded from connectivity at first access, then kept current by NetWorkStatusEventModel
     * events.
     */
    val networkAvailable by lazy {
        MutableLiveData(
            NetworkUtil.networkAvailable(
                fragment.requireContext().applicationContext
            )
        )
    }

    /**
     * Carries mixed payloads to observers: a HomeDataWrapper, device or mesh id strings, group ids
     * as Long, or the resuming LifecycleOwner. postValue lets device callbacks post off the main
     * thread; if several posts land before dispatch, only the last reaches observers.
     */
    private var _deviceListViewModel = MutableLiveData<Any>()
    val deviceListViewModel: LiveData<Any> = _deviceListViewModel

    /**
     * True unless the switch reads exactly "1"; an unset switch falls back to "0" and so shows the
     * tip.
     */
    val isShowTouristTip: Boolean
        get() = FeatureSwitch.getValue("support_anonymous_v2", "0") != "1"

    /**
     * Used only to remove a device bean after a device card long press.
     */
    private val controller by lazy {
        serviceOf(AbsDeviceListService::class)!!.getDataApi().deviceListController
    }

    private val spaceService by lazy {
        serviceOf(AbsSpaceService::class)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; isActive follows pause and resume, and
     * dissolved groups are queued into it.
     */
    private val deviceGroupObserver by lazy {
        HomeDeviceGroupObserver(this)
    }

    /**
     * Returning true marks every message handled; unknown `what` codes are ignored.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                1 -> {
                    startRefresh(false)
                }
                2 -> {
                    startRefreshWithToLastPosition()
                }
                3 -> {
                    editDiyhomeConfig(true)
                }
            }
            true
        }

    }

    /**
     * Computed once on first read; the call also writes the region preferences as a side effect.
     */
    val isShowDiffRegionLogin by lazy {
        MutableLiveData(isShowDiffRegionLogin(fragment.requireContext().applicationContext))
    }

    /**
     * Kept apart from the refresh handler so clearing exposure callbacks never cancels pending
     * card refreshes.
     */
    private val exposureHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val diyHomeMeshStatusHandler: DeviceMeshStatusHandler by lazy {
        DeviceMeshStatusHandler()
    }

    init {
        serviceOf(AbsHomeCommonLogicService::class)?.apply {
            addLogic(HomeAdvRefreshBlock(homeList, fragment))
            addLogic(CommonIntBlock(fragment, "home_diyhome_view_refresh", null))

            // First observer of home_data: clears loading, syncs the home name, may schedule a
            // config edit and runs the mesh status check.
            addDataObserver("home_data", fragment) { it: HomeDataWrapper ->
                val homeId = serviceOf(AbsFamilyService::class)?.currentHomeId ?: 0L
                logHome(
                    "HomeViewModel => home data:${if (it.success) "success" else "failure:${it.errMsg}"}," +
                            "isCurrentHomeOwner:${DiyHomeConfig.isCurrentHomeOwner()}," +
                            "isFollowDefaultDiyHomeConfig:${DiyHomeConfig.isFollowDefaultDiyHomeConfig(homeId)}"
                )
                refreshing.value = false
                val model = HomeModel
                model.changeName(serviceOf(AbsFamilyService::class)!!.currentHomeName)
                // Reapplies the default diy config only for the owner of a home that is not
                // following it, once cloud cards have loaded. The removeMessages/send pair keeps
                // at most one edit pending, firing 1 second after the last trigger.
                if (model.isLoadCloudCardList &&
                    DiyHomeConfig.isCurrentHomeOwner() &&
                    !DiyHomeConfig.isFollowDefaultDiyHomeConfig(homeId)
                ) {
                    handler.removeMessages(3)
                    logHome("HomeViewModel =>  to editDiyhomeConfig")
                    handler.sendEmptyMessageDelayed(3, 1000L)
                }
                homeDeviceList?.values?.apply {
                    // toMutableList copies the values so subList has a list to slice, e.g. 40
                    // devices gives subList(0, 16) and 5 gives subList(0, 5); any exception is
                    // logged, not rethrown.
                    try {
                        if (isNotEmpty()) {
                            logHome("HomeViewModel => start diyHomeMeshStatusHandler for device size:${size}")
                            // at most the first 16 devices are checked
                            diyHomeMeshStatusHandler.handleDevices(
                                toMutableList().subList(
                                    0,
                                    min(16, size)
                                ),
                            )
                        }
                    } catch (e: Exception) {
                        logHome("HomeViewModel => diyHomeMeshStatusHandler error:${e.message}")
                    }
                }
            }
            addDataObserver("home_family_name_changed", fragment) { it: String ->
                HomeModel.changeName(it)
            }
            addDataObserver("home_adv_refresh", fragment) { _: ArrayList<*> ->
                logHome("HomeViewModel => receive HomeAdvEvents.HOME_ADV_REFRESH")
                // Each event cancels the pending flip and reschedules it, so three events 500 ms
                // apart set the flag once, 1.5 seconds after the third.
                exposureHandler.removeCallbacksAndMessages(null)
                exposureHandler.postDelayed(
                    {
                        exposureFirstLoad.value = true
                    },
                    1500,
                )
            }

        }

        // Scene changes, room scene additions and room scene reordering each map to one of the
        // handlers below.
        fragment.lifecycle.addObserver(SceneObserver(
            this::sceneChanged,
            this::roomSceneAdded,
            this::roomSceneSortChanged,
        ))

        launch(LifecycleScopes.forFragment(fragment)) {
            // Messages are throttled to one per 500 ms. Collection runs in the fragment's
            // lifecycle scope, and stream errors are only logged.
            spaceService?.observeMqttInfo()?.throttle(500L)
                ?.catchError { e ->
                    logHome("registerSpaceMqttListener error :" + e + " ")
                }?.collect {
                    val familyService = serviceOf(AbsFamilyService::class)
                    val homeId = familyService?.currentHomeId ?: 0L
                    // No current home means there is nothing to refresh.
                    if (homeId == 0L) {
                        return@collect
                    }
                    val homeRole = familyService?.getHomeRole(
                        homeId
                    )
                    // Refreshes only for messages about the current home and only when the role
                    // lookup returns 1; a null role never matches.
                    if (it.familyId == homeId && homeRole == 1) {
                        logHome("receive space mqtt message. startRefresh homeId:${homeId} ")
                        startRefresh(false)
                    }
                }
        }

        // Ties device observer registration and activity to the fragment lifecycle.
        fragment.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onCreate(owner: LifecycleOwner) {
                serviceOf(AbsDeviceService::class)?.apply {
                    registerDeviceObserver(deviceGroupObserver)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                serviceOf(AbsDeviceService::class)?.apply {
                    unregisterDeviceObserver(deviceGroupObserver)
                }
                // Drops a pending exposure flip so it cannot fire after destruction.
                exposureHandler.removeCallbacksAndMessages(null)
            }

            override fun onPause(owner: LifecycleOwner) {
                deviceGroupObserver.isActive = false
            }

            override fun onResume(owner: LifecycleOwner) {
                deviceGroupObserver.isActive = true
                // On every resume, the presence of any card with cardType 7 and cardStyle 4
                // triggers an immediate card refresh through the handler.
                if (homeList.list.firstOrNull {
                        it.cardType == 7 && it.cardStyle == 4
                    } != null) {
                    refreshHomeCardListDelayTime(0L)
                }
            }
        })

        fragment.lifecycle.addObserver(FamilyDataStateObserver(fragment))

        serviceOf(AbsHomeCommonLogicService::class)?.apply {
            // Second home_data observer; it forwards the raw wrapper to deviceListViewModel rather
            // than acting on it here.
            addDataObserver("home_data", true) { it: HomeDataWrapper ->
                _deviceListViewModel.postValue(it)
            }
        }
    }

    /**
     * Snapshot of the device data container's map, or null when the data API or container is
     * missing.
     */
    val homeDeviceList: Map<String, HomeItemUIBean>?
        get() = dataApi?.getDataContainer()?.map

    /**
     * Debounces to 1200 ms after the last call: three scene changes within one second yield one
     * startRefresh(false), 1200 ms after the third.
     */
    private fun refreshHomeCardList() {
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1200L)
    }

    /**
     * Same debounce with a caller-chosen delay; 0 still queues the message, so it runs after the
     * current main-thread work.
     */
    private fun refreshHomeCardListDelayTime(delayTime: Long) {
        logHome("Home refreshHomeCardListDelayTime $delayTime ")
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(
            1,
            delayTime
        )
    }

    /**
     * Refreshes when any cardType 6 card exists, whatever the scene id.
     */
    private fun roomSceneAdded(sceneId: String) {
        val sceneCardExist = homeList.list.any {
            it.cardType == 6
        }
        if (sceneCardExist) {
            logHome("scene $sceneId changed")
            refreshHomeCardList()
        }
    }

    /**
     * Matches by room id as a string, e.g. roomId 12 matches a cardType 6 card whose cardContentId
     * is "12".
     */
    private fun roomSceneSortChanged(roomId: Long) {
        val sceneCardExist = homeList.list.any {
            it.cardType == 6 && it.cardContentId == roomId.toString()
        }
        if (sceneCardExist) {
            logHome("roomSceneSortChanged $roomId changed")
            refreshHomeCardList()
        }
    }

    /**
     * Refreshes if a card's content id equals the scene id, or if any cardType 6 card exists.
     */
    private fun sceneChanged(sceneId: String) {
        val sceneCardExist = homeList.list.any {
            it.cardContentId == sceneId
        } || homeList.list.any {
            it.cardType == 6
        }
        if (sceneCardExist) {
            logHome("scene $sceneId changed")
            refreshHomeCardList()
        }
    }

    /**
     * Only failure is overridden here, logging and clearing the loading flag.
     */
    private fun startRefresh(isRefreshing: Boolean) {
        HomeModel.getCardList(isRefreshing, UICallbackWrapper2(object :
            SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                logHome("HomeViewModel => get card list:${errorCode},${errorMsg}")
                refreshing.value = false
            }
        }))
    }


    /**
     * Used for DeviceAddedEvent: after a successful fetch, it waits for the next insertion into
     * homeList and scrolls to it.
     */
    private fun startRefreshWithToLastPosition() {
        HomeModel.getCardList(false, UICallbackWrapper2(object :
            SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                logHome("startRefreshWithToLastPosition => onFailure:${errorCode},${errorMsg}")
                refreshing.value = false

            }

            override fun onSuccess(data: ArrayList<HomeCardData>) {
                logHome("startRefreshWithToLastPosition =>onSuccess : ")
                homeList.addChangeCallback(object : OnListInsertChangeCallback {
                    override fun onInserted(position: Int, itemCount: Int) {
                        // Clearing the callback first makes it one-shot, so later inserts don't
                        // keep scrolling.
                        homeList.addChangeCallback(null)
                        logHome("startRefreshWithToLastPosition add card onInserted $position")
                        fragment.smoothScrollToPosition(position)
                    }

                    override fun onListChanged(count: Int) {}

                    override fun onListStartUpdate() {}
                })
            }
        }))
    }

    /**
     * Failures are ignored; success raises the default-config tip on the UI thread.
     */
    override fun editDiyhomeConfig(isFollowDefaultConfig: Boolean) {
        logHome("home  editDiyhomeConfig")
        HomeModel.editDiyHomeConfig(
            isFollowDefaultConfig,
            object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
                override fun onFailure(errorCode: String?, errorMsg: String?) {}

                override fun onSuccess(data: ArrayList<HomeCardData>) {
                    runOnUi {
                        showDefaultDialogTip.setValue(true)
                    }
                }
            },
        )
    }

    /**
     * Offline, only a toast is shown. Online, it compares the card's top against the screen height
     * to decide whether the edit page gets a position.
     */
    override fun editHome(index: Int, distance: Int) {
        if (NetworkUtil.networkAvailable(fragment.requireContext())) {
            val scrollY = fragment.scrollY
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(fragment.requireContext())
            val toolBarHeight = fragment.requireContext().resources.getDimensionPixelOffset(
                com.calverex.smart.base.R.dimen.u0
            )
            val screenHeight = DisplayHelper.getScreenHeight()
            // Example: status bar 80 + toolbar 150 + distance 900 + scrollY 400 = 1530, below a
            // 2340 screen, so -1/-1 is sent. With distance 1800 the sum is 2430 and the real index
            // and distance are passed.
            val topHeight = statusBarHeight + toolBarHeight + distance + scrollY
            logHome("editHome index:${index}, distance:${distance}, scrollY:${scrollY}, statusBarHeight:${statusBarHeight}, toolBarHeight:${toolBarHeight}, screenHeight:${screenHeight}, topHeight:${topHeight}")
            //如果没有超过屏幕在屏幕内显示
            val (finalIndex,finalDistance) = if (topHeight < screenHeight){
                -1 to -1
            }else{
                index to distance
            }
            val intent = Intent(fragment.requireContext(), HomeAdvEditActivity::class.java)
            intent.putExtra("index",finalIndex)
            intent.putExtra("distance",finalDistance)
            fragment.startActivity(intent)
            // Applies transition style 3 right after launch.
            ActivityNavigator.overrideTransition(
                fragment.requireActivity(),
                3
            )
        } else {
            ToastUtil.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.network_disconnect_tip)
            )
        }
    }

    override fun entryAllDevicePage() {
        Router.navigate(Router.buildRoute(fragment.context, "wholehouse_devicelist"))
    }

    override fun entryAllRoomPage() {
        Router.navigate(Router.buildRoute(fragment.context, "wholehouse_roomlist"))
    }

    /**
     * Preferences are keyed per username, so a null username yields keys starting with "null_".
     * The tip shows if it was already pending, or if a stored non-empty region differs from the
     * current one. Each call stores the current region and the result, so once true the flag stays
     * true here. Example: first run stores region with no tip; a later login with another region
     * code returns true.
     */
    fun isShowDiffRegionLogin(context: Context):Boolean{
        val sharedPreferences = context.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)
        val username = CurrentUserProvider.getUserModel()?.user?.username
        val currentRegion = CurrentUserProvider.getUserModel()?.user?.domain?.regionCode
        val lastRegion = sharedPreferences.getString("${username}_lastRegion", "")
        val isShowDiffRegionLogin = sharedPreferences.getBoolean("${username}_needShowTip", false)
        val showTip = isShowDiffRegionLogin || (!lastRegion.isNullOrEmpty() && currentRegion != lastRegion)
        val edit = sharedPreferences.edit()
        edit.putString("${username}_lastRegion",currentRegion)
        edit.putBoolean("${username}_needShowTip",showTip)
        edit.apply()
        edit.apply()
        return showTip
    }

    /**
     * Opens scene editing with the scene id as the only argument.
     */
    override fun manageScene(id:String) {
        val route = RouteBuilder(fragment.context,"editSmartScene")
        route.putString("sceneId",id)
        Router.navigate(route)
    }

    override fun onClicked(data: HomeCardData) {
        // A card that names content but has no data is treated as incomplete: a dialog offers a
        // refresh, and no navigation happens.
        if (data.cardContentId != null && data.data == null) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                fragment.requireContext(),
                getAppString(R.string.home_adv_card_data_incomplete_tips),
                "",
                getAppString(R.string.home_adv_card_data_incomplete_refresh),
                "",
                object : BooleanConfirmAndCancelListener {

                    // Both buttons return true from the listener, and only confirm triggers
                    // refresh.
                    override fun onCancel(o: Any?): Boolean {
                        return true
                    }

                    override fun onConfirm(o: Any?): Boolean {
                        refresh()
                        return true
                    }
                }
            )
            return
        }

        // Dispatches by card type; types not listed here do nothing on tap.
        when (data.cardType) {
            1 -> {
                // The data source for type 1 is cast to the weather source, so a different type
                // there would throw ClassCastException.
                serviceOf(AbsHomeAdvCardService::class)?.getDataSource(
                    1,
                    data.viewStyle
                )?.let {
                    (it as IWeatherDataSource).route(fragment.requireContext())
                }
            }

            2 -> {
                entryAllDevicePage()
            }

            3 -> {
                entryAllRoomPage()
            }

            4 -> {
                serviceOf(
                    SceneHomeService::class
                )?.executeScene(fragment.requireActivity(), data.cardContentId, "home")
            }

            5 -> {
                // Skipped entirely when cardInfo is null; otherwise cardInfo is passed as the
                // route target.
                data.cardInfo?.apply {
                    serviceOf(AbsHomeAdvCardService::class)?.getDataSource(
                        5,
                        data.viewStyle
                    )?.let {
                        (it as IMINIProgramDataSource).route(
                            fragment.requireActivity(),
                            this,
                        )
                    }
                }
            }

            9 -> {
                val hasManagePermission =
                    getService(AbsFamilyService::class)?.roleManager?.hasManagePermission() ?: false
                // Blocks only when the home follows the default diy config and the user lacks
                // manage permission; a missing role manager counts as no permission.
                if (DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig() && !hasManagePermission) {
                    getService(AbsFamilyService::class)?.roleManager?.showNoPermissionDialog(
                        fragment.requireContext()
                    ) {}
                    return
                }
                val homeId = serviceOf(AbsFamilyService::class)?.currentHomeId ?: 0L
                // Navigates to the dashboard only with a positive home id, passing it with the
                // card id.
                if (homeId > 0) {
                    Router.navigate(Bundle().apply {
                        putLong("homeId", homeId)
                        putLong("cardId", data.cardId)
                    }.let { extras ->
                        Router.buildRouteWithExtras(
                            fragment.context,
                            "wholehouse_dp_dashboard",
                            extras
                        )
                    })
                }
            }

            13 -> {
                // Chooses the no-disturb page when the stored switch is on, otherwise push
                // settings.
                val isCheck =
                    ThingSecurityUserSharePreferenceUtil.getBoolean("nodisturb_switch_main_alarm")
                if (isCheck) {
                    Router.navigate(Router.buildRoute(fragment.context, "message_nodisturb"))
                } else {
                    Router.navigate(Router.buildRoute(fragment.context, "push_setting"))
                }
            }
        }
    }


    /**
     * Cancels any pending debounced refresh, then fetches with the refreshing flag set, but only
     * when a home is selected.
     */
    override fun refresh() {
        L.i("HomeAdvViewModel", "refresh")
        handler.removeMessages(1)
        if (serviceOf(AbsFamilyService::class)!!.currentHomeId != 0L) {
            startRefresh(true)
        }
    }

    override fun refreshCache() {
        serviceOf(AbsDeviceListService::class)?.refreshDeviceListCache()
    }

    /**
     * Same one-shot scroll-to-inserted pattern, installed on the UI thread after a successful add.
     */
    override fun provideAddCardSuccessCallback(): SimpleCallback<ArrayList<HomeCardData>> {
        return object : SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            override fun onSuccess(data: ArrayList<HomeCardData>) {
                runOnUi {
                    homeList.addChangeCallback(object : OnListInsertChangeCallback {
                        override fun onInserted(position: Int, itemCount: Int) {
                            homeList.addChangeCallback(null)
                            fragment.smoothScrollToPosition(position)
                        }

                        override fun onListChanged(count: Int) {}

                        override fun onListStartUpdate() {}
                    })
                }
            }
        }
    }

    /**
     * Registers for bus events before the base class handles creation; unregistration mirrors this
     * in onDestroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        ThingSdk.getEventBus().register(this)
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy(owner)
    }

    override fun onDeviceAdded(devId: String?) {
        _deviceListViewModel.postValue(devId)
    }

    /**
     * Refreshes only if some card's content id equals the removed id.
     */
    override fun onDeviceOrGroupRemoved(id: String) {
        val deviceCardExist = homeList.list.any {
            it.cardContentId == id
        }
        if (deviceCardExist) {
            logHome("device or group $id removed, try deactivate card")
            refreshHomeCardList()
        }
    }

    override fun onDeviceRemoved(devId: String?) {
        _deviceListViewModel.postValue(devId)
    }

    /**
     * A null list means refetch; otherwise the supplied list replaces homeList directly without a
     * fetch.
     */
    fun onEventMainThread(event: HomeRefreshEvent) {
        if (event.list == null) {
            refresh()
        } else {
            homeList.replaceList(event.list!!)
        }
    }

    override fun onGroupAdded(groupId: Long) {
        _deviceListViewModel.postValue(groupId)
    }

    override fun onGroupRemoved(groupId: Long) {
        _deviceListViewModel.postValue(groupId)
    }

    /**
     * Every long press vibrates first. Device-bean cards of type 7 or 8 open the long press block;
     * all other cards fall through to edit mode at the first supported option's location.
     */
    override fun onLongPressed(
        view: View,
        viewController: ViewController,
        data: HomeCardData
    ) {
        val context = view.context
        vibrate(context)
        when (data.cardType) {
            7,
            8 -> {
                val cardData = data.data
                if (cardData != null) {
                    if (cardData is HomeDeviceCardUIBean) {


                        // Devices flagged isGHADev get no long press handling beyond the
                        // vibration.
                        if (cardData.homeItemUIBean?.isGHADev == true) {
                            return
                        }

                        serviceOf(
                            AbsHomeCommonLogicService::class
                        )?.apply {
                            //移除以前的旧长按弹框
                            lastLongPressBlock?.let {
                                removeEventHandler(it.blockName, it)
                            }
                            val block =
                                DeviceLongPressBlock(
                                    fragment,
                                    this@HomeAdvViewModel,
                                    viewController,
                                    data
                                )
                            addLogic(block)
                            lastLongPressBlock = block
                        }


                        // Passes the pressed card's device bean to the list controller's
                        // removeDevice.
                        cardData.homeItemUIBean?.let {
                            controller.removeDevice(it)
                        }
                    } else {
                        val supportedOptions =
                            viewController.getSupportedOptions(data)
                        if (supportedOptions != null) {
                            // A missing Location leaves index and distance at -1.
                            val locationData = supportedOptions[0].data as Location?
                            editHome(locationData?.index ?: -1, locationData?.distance ?: -1)
                        }
                    }
                }
            }

            else -> {
                val supportedOptions = viewController.getSupportedOptions(data)
                if (supportedOptions != null) {
                    val locationData = supportedOptions[0].data as Location?
                    editHome(locationData?.index ?: -1, locationData?.distance ?: -1)
                }
            }
        }
    }

    /**
     * The block registered by the last device long press, tracked so the next press can unregister
     * it.
     */
    private var lastLongPressBlock: DeviceLongPressBlock? = null

    override fun onMeshAdded(meshId: String?) {
        _deviceListViewModel.postValue(meshId)
    }

    /**
     * Posting the owner makes device list observers update on each resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        _deviceListViewModel.postValue(owner)
    }

    /**
     * Uses a short 200 ms debounce.
     */
    override fun onShareOrGroupDeviceChanged() {
        refreshHomeCardListDelayTime(200L)
    }

    fun onEventMainThread(refreshEvent: RefreshEvent) {
        refresh()
    }

    fun onEventMainThread(event: SceneAddedEvent) {
        // Builds a cardType 4, cardStyle 1 card from the event's id, name, icon and background.
        val cardData = HomeCardData().apply {
            cardType = 4
            cardStyle = 1
            cardContentId = event.id
            cardName = event.name
            icon = event.icon
            background = event.bg
        }
        HomeModel.addCard(arrayListOf(cardData),object :SimpleCallbackImpl<Boolean>(){
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                super.onFailure(errorCode, errorMsg)
            }
            override fun onSuccess(data: Boolean) {
                super.onSuccess(data)
                // After a successful add, the next insertion into homeList is scrolled to once.
                homeList.addChangeCallback(object : OnListInsertChangeCallback {
                    override fun onInserted(position: Int, itemCount: Int) {
                        homeList.addChangeCallback(null)
                        logHome("addCard secene startRefreshWithToLastPosition add card onInserted $position")
                        fragment.smoothScrollToPosition(position)
                    }

                    override fun onListChanged(count: Int) {}

                    override fun onListStartUpdate() {}
                })
            }
        })
    }

    fun onEventMainThread(event: RoomInfoChangedEvent) {
        logHome("room info changed, load batch")
        // Logs every event but loads a batch only for type 10002.
        if (event.type == 10002) {
            HomeModel.loadBatch()
        }
    }

    fun onEventMainThread(event: GroupDissolvedEvent) {
        // The dissolved group is queued on the observer.
        deviceGroupObserver.addPendingGroup(
            event.groupId
        )
    }

    fun onEventMainThread(eventModel: NetWorkStatusEventModel) {
        // Updates the LiveData and HomeModel, and refreshes only on reconnect.
        networkAvailable.value = eventModel.isAvailable
        HomeModel.networkChanged(eventModel.isAvailable)
        if (eventModel.isAvailable) {
            refresh()
        }
    }

    fun onEventMainThread(event:  DeviceAddedEvent) {
        // Not cleared first, so each event runs its own refresh-and-scroll.
        handler.sendEmptyMessage(2)
    }

    fun onEventMainThread(event:  HomeRecyclerViewScrollEvent) {
        // Forwards the scroll deltas to the fragment.
        fragment.scrollByPositionPoint(event.dx,event.dy)
    }

    fun onEventMainThread(event: HomeOnlyCardRefreshEvent) {
        logHome("Home HomeOnlyCardRefreshEvent  ")
        // Debounced with the delay carried by the event.
        refreshHomeCardListDelayTime(event.delayTime)
    }
}
