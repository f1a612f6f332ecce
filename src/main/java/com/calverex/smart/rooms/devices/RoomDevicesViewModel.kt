/*
 * Drives a room's device and scene list on a home page fragment: it keeps the selected room, loads
 * the room's items through RoomDataManager and hands them to the fragment's data source, and
 * routes item clicks and option menus to device management, scene management or home card actions.
 * Loads start in loadRoomData, go through RoomListPresenter to consumeUpdate and come back through
 * RoomLoadCallback, which filters the items and clears the loading flag. Device, scene, event bus
 * and family info notifications all feed one main thread Handler, so bursts of changes collapse
 * into a single delayed refresh. Listeners are tied to the fragment's view lifecycle, so the
 * fragment's view must exist when this class is built.
 */
package com.calverex.smart.rooms.devices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.SimpleCallbackImpl
import com.calverex.smart.home.adv.SceneObserver
import com.calverex.smart.home.adv.UICallbackWrapper2
import com.calverex.smart.home.adv.adminWithRestrictionCheck
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.logHomeRoom
import com.calverex.smart.home.adv.api.InteractionType
import com.calverex.smart.home.adv.api.bean.Option
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomHintItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomSceneItemBean
import com.calverex.smart.home.adv.api.data.RoomDevicesDataManager
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.event.RoomDeviceRefreshEvent
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.service.DeviceListStyle
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.R as ThemeR
import unnamed.ActivityNavigator
import unnamed.AddEntryDataSource
import unnamed.ClickDispatcher
import unnamed.DeviceChangeListener
import unnamed.DeviceIdUtils
import unnamed.FamilyUseCaseProvider
import unnamed.HomeCardUpdater
import unnamed.RoomDataManager
import unnamed.RoomDeviceCounter
import unnamed.RoomListPresenter
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastUtil
import unnamed.ValueLiveData
import unnamed.runOnUi

/**
 * Implements IRoomDevicesViewModel for one RoomDeviceListFragment; tabMode decides whether room
 * lists are loaded for every room (-1) or only the current one, and needScroll asks for one
 * trimmed first load.
 */
class RoomDevicesViewModel(
    private val fragment: RoomDeviceListFragment,
    private val tabMode: Boolean,
    private val defaultRoomId: Long,
    private var needScroll: Boolean,
) : IRoomDevicesViewModel {

    /**
     * Written only by selectRoom; roomId reads -1 while this is null.
     */
    var currentRoom: IRoomUIBean? = null
        private set

    val roomList by lazy {
        ValueLiveData<List<RoomUIBean>>()
    }

    // Its accessor is named apart from getSelectedIndex(), which hands it out.
    @get:JvmName("selectedIndexData")
    private val selectedIndex by lazy {
        ValueLiveData(0)
    }

    /**
     * Set by loadRoomData; RoomLoadCallback writes into it, so loads that finish before the first
     * loadRoomData call are dropped.
     */
    private var roomItems: AddEntryDataSource<RoomItemBean>? = null

    /**
     * needScroll is read at first access, so later changes to the field do not reach this manager.
     */
    private val roomDataManager by lazy {
        RoomDataManager(fragment.requireContext(), fragment, needScroll)
    }

    val loadingState by lazy {
        ValueLiveData(false)
    }

    val roomGroupList by lazy {
        ValueLiveData<ArrayList<RoomGroupBean>>()
    }

    /**
     * Given consumeUpdate as its callback, whose three flags match the ones passed to loadRooms.
     */
    private val deviceListController by lazy {
        RoomListPresenter(::consumeUpdate)
    }

    /**
     * Registered with AbsDeviceService in the view's onCreate and removed in onDestroy.
     */
    private val deviceGroupManager by lazy {
        DeviceChangeListener(::onDeviceGroupAddedOrRemoved)
    }

    val hasRoomsState by lazy {
        ValueLiveData(true)
    }

    val wholeHouseService: AbsWholeHouseService? by lazy {
        serviceOf(AbsWholeHouseService::class)
    }

    /**
     * Starts at defaultRoomId and is updated 1500 ms after each successful room load.
     */
    val selectedRoomId by lazy {
        ValueLiveData(defaultRoomId)
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The message's what picks the refresh kind and its "batch" extra, false when absent, is
     * passed through, so callers only need to post a Message.
     */
    private val refreshHandler by lazy {
        Handler(Looper.getMainLooper()) { message ->
            val batch = message.data.getBoolean("batch", false)
            when (message.what) {
                MSG_REFRESH_DEVICE_LIST -> deviceListController.loadRooms(false, batch, false)
                MSG_REFRESH_CURRENT_ROOM -> fragment.refreshCurrentRoom(false, batch)
            }
            true
        }
    }

    /**
     * Does nothing while no room is selected; the load result goes through UICallbackWrapper2 to
     * RoomLoadCallback for the room captured here.
     */
    private fun consumeUpdate(cache: Boolean, batch: Boolean, firstLoad: Boolean) {
        logHome("RoomDevicesViewModel => consume update:${currentRoom?.id}")
        currentRoom?.let { room ->
            roomDataManager.loadRoomList(room.id, cache, batch, firstLoad, UICallbackWrapper2(RoomLoadCallback(room, this)))
        }
    }

    /**
     * Option menu for scene cards; option.data must be a RoomSceneItemBean for types 11 and 12,
     * while type 13 also accepts other data and then sends a null default rule id.
     */
    private val sceneOptionListener by lazy {
        Option.OptionClickListener { _, option ->
            when (option.type) {
                // Opens the editSmartScene route for the scene's rule id after the admin
                // restriction check passes.
                11 -> {
                    fragment.requireContext().adminWithRestrictionCheck {
                        val builder = RouteBuilder(fragment.context, "editSmartScene")
                        val data = option.data as RoomSceneItemBean
                        builder.addParam("sceneId", data.sceneInRoom.ruleId)
                        Router.navigate(builder)
                    }
                }
                12 -> {
                    val data = option.data as RoomSceneItemBean
                    val scene = data.sceneInRoom
                    // Adds the scene to home; SceneToHomeCallback shows a toast and updates the
                    // scene card on success.
                    roomDataManager.addSceneToHome(scene.ruleId, SceneToHomeCallback(this, scene))
                }
                13 -> {
                    fragment.requireContext().adminWithRestrictionCheck {
                        val intent = Intent(fragment.requireContext(), SceneManagementActivity::class.java).apply {
                            // The !! calls throw if no room has been selected when this option
                            // runs.
                            putExtra("roomId", currentRoom!!.id)
                            putExtra("roomName", currentRoom!!.name)
                            putExtra("data", roomDataManager.getRoomData())
                            putExtra(
                                "defaultCheckRuleId",
                                (option.data as? RoomSceneItemBean)?.sceneInRoom?.ruleId
                            )
                        }
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Option menu for device cards; option.data must be a RoomDeviceItemBean or the cast throws.
     */
    private val deviceOptionListener by lazy {
        Option.OptionClickListener { _, option ->
            val uiBean = (option.data as RoomDeviceItemBean).uiBean
            // Ids that DeviceIdUtils reports as numeric are run through toNumericId and turned
            // back into a string; any other id is passed unchanged.
            val numericId = uiBean.id.let {
                if (!DeviceIdUtils.isNumericId(it)) it
                else DeviceIdUtils.toNumericId(it).toString()
            }
            when (option.type) {
                1 -> {
                    roomDataManager.addToHome(numericId, uiBean.isGroup, DeviceToHomeCallback(this, numericId, uiBean))
                }
                2 -> openDeviceManagement(numericId)
            }
        }
    }

    private val themeColor by lazy {
        ContextCompat.getColor(
            fragment.context ?: ServiceLocator.appContext(),
            ThemeR.color.primary_color
        )
    }

    private val itemSpacing by lazy {
        getAppDimen(ThemeR.dimen.card_spacing).toFloat()
    }

    private val itemPadding by lazy {
        getAppDimen(ThemeR.dimen.card_spacing).toFloat()
    }

    /**
     * Debounces device and group changes: each call cancels the pending list refresh and schedules
     * a new one, so changes at 0 ms and 500 ms cause one batched refresh at 1700 ms.
     */
    private fun onDeviceGroupAddedOrRemoved() {
        logHome("RoomDevicesViewModel => device(group) added(removed)")
        refreshHandler.removeMessages(MSG_REFRESH_DEVICE_LIST)
        val msg = Message().apply {
            what = MSG_REFRESH_DEVICE_LIST
            data.putBoolean("batch", true)
        }
        refreshHandler.sendMessageDelayed(msg, 1200L)
    }

    private fun sceneChanged(sceneId: String) {
        logHome("RoomDevicesViewModel => scene $sceneId changed, refresh room")
        scheduleRoomRefresh()
    }

    private fun sceneAdded(sceneId: String) {
        logHome("RoomDevicesViewModel => scene $sceneId changed, refresh room")
        scheduleRoomRefresh()
    }

    /**
     * Same debounce for the current room, with batch false; scene changes, scene additions and
     * HomeOnlyCardRefreshEvent in tab mode share it.
     */
    private fun scheduleRoomRefresh() {
        refreshHandler.removeMessages(MSG_REFRESH_CURRENT_ROOM)
        val msg = Message().apply {
            what = MSG_REFRESH_CURRENT_ROOM
            data.putBoolean("batch", false)
        }
        refreshHandler.sendMessageDelayed(msg, 1200L)
    }

    val itemController by lazy {
        ClickDispatcher()
    }

    /**
     * The home_device_click block runs first, and only if the common logic service exists; the
     * click is then dispatched as OPEN_RN_PAGE for the current room.
     */
    private fun handleDeviceClick(position: Int, data: RoomDeviceItemBean) {
        val homeCommon = serviceOf(AbsHomeCommonLogicService::class)
        if (homeCommon != null) {
            val args = Bundle().apply {
                putString("id", data.uiBean.id)
            }
            homeCommon.executeBlock("home_device_click", args)
        }
        itemController.dispatch(position, data, currentRoom?.id, this, InteractionType.OPEN_RN_PAGE, null, null)
    }

    /**
     * Flips the stored open flag for hint type 4 or 5, then asks the fragment to reselect the
     * current room so the list is built again with the new flag.
     */
    private fun handleHintClick(data: RoomHintItemBean) {
        when (data.type) {
            4 -> roomDataManager.setHintOpen4(!data.isOpen)
            5 -> roomDataManager.setHintOpen5(!data.isOpen)
        }
        currentRoom?.let { fragment.selectRoom(it) }
    }

    private fun openSmartScene(data: RoomSceneItemBean) {
        serviceOf(SceneHomeService::class)?.let { service ->
            service.handleSceneClick(fragment.requireActivity(), data.sceneInRoom.ruleId, "home")
        }
    }

    /**
     * Unlike the delayed refreshes, this replaces any pending room refresh and sends a batched one
     * at once.
     */
    private fun onHomeFamilyInfoComplete(integer: Int?) {
        logHomeRoom("HOME_FAMILY_INFO_COMPLETE->refreshRoomlist")
        refreshHandler.removeMessages(MSG_REFRESH_CURRENT_ROOM)
        val msg = Message().apply {
            what = MSG_REFRESH_CURRENT_ROOM
            data.putBoolean("batch", true)
        }
        refreshHandler.sendMessage(msg)
    }

    /**
     * Order matters: listeners are attached before the first loadRoomList, and roomList is read
     * straight after it, which relies on setValue in loadRoomList updating the value at once.
     */
    init {
        serviceOf(AbsHomeCommonLogicService::class)?.let { service ->
            val logic = RoomDevicesRefreshBlock(fragment, this)
            service.addLogic(logic)
            service.addDataObserver("home_family_info_complete", fragment, ::onHomeFamilyInfoComplete)
        }
        // Event bus registration is what lets the onEventMainThread methods below receive events.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onCreate(owner: LifecycleOwner) {
                serviceOf(AbsDeviceService::class)?.registerDeviceListener(deviceGroupManager)
                ThingSdk.getEventBus().register(this@RoomDevicesViewModel)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                serviceOf(AbsDeviceService::class)?.unregisterDeviceListener(deviceGroupManager)
                ThingSdk.getEventBus().unregister(this@RoomDevicesViewModel)
                // Drops a pending selectedRoomId update posted by RoomLoadCallback, so it cannot
                // run after the view is gone.
                mainHandler.removeCallbacksAndMessages(null)
            }
        })
        fragment.viewLifecycleOwner.lifecycle.addObserver(SceneObserver(::sceneChanged, ::sceneAdded))
        loadRoomList(defaultRoomId)
        roomList.value?.let { rooms ->
            if (rooms.isNotEmpty()) {
                selectRoom(rooms[0])
            }
        }
    }

    /**
     * Every selection informs RoomDevicesDataManager and requests room groups again, even when the
     * same room is selected twice.
     */
    private fun selectRoom(value: IRoomUIBean?) {
        currentRoom = value
        RoomDevicesDataManager.roomSelected(currentRoom)
        requestRoomGroups()
    }

    fun setCurrentSpaceRoom(room: IRoomUIBean?) {
        logHomeRoom("setCurrentSpaceRoom->room:${room?.id}")
        selectRoom(room)
    }

    /**
     * Type 6 items are kept only when the whole house service supports room light shortcuts; if
     * the service is absent they are dropped.
     */
    private fun filterRoomItems(list: List<RoomItemBean>): List<RoomItemBean> {
        val supportRoomLightShortcut = serviceOf(AbsWholeHouseService::class)?.isSupportRoomLightShortcut() ?: false
        var items = list.filter { item ->
            if (supportRoomLightShortcut) true
            else item.type != 6
        }
        if (!needScroll) {
            return items
        }
        // Cleared here so the trimming below runs only on the first load after construction.
        needScroll = false
        // On the first load, drop the leading items before the first device
        val mutable = ArrayList(items)
        val iterator = mutable.iterator()
        while (iterator.hasNext()) {
            // Drops items until the first type 1 item, which onItemAction treats as a device;
            // types [2, 4, 1, 2, 1] become [1, 2, 1], and a list with no type 1 item becomes
            // empty.
            if (iterator.next().type != 1) {
                iterator.remove()
            } else break
        }
        // Reselects the current room one second later so the fragment redraws from the trimmed
        // list.
        Handler(Looper.getMainLooper()).postDelayed({ refreshFragment() }, 1000L)
        return mutable
    }

    private fun refreshFragment() {
        currentRoom?.let { fragment.selectRoom(it) }
    }

    fun destroy() {
        refreshHandler.removeMessages(MSG_REFRESH_DEVICE_LIST)
        RoomDevicesDataManager.destroy()
    }

    fun isTabMode(): Boolean {
        return tabMode
    }

    /**
     * A different room id clears the cached data and resets the presenter before the new room is
     * selected, so items from the old room are not shown in the new one.
     */
    fun loadRoomData(
        room: IRoomUIBean,
        cache: Boolean,
        batch: Boolean,
        list: AddEntryDataSource<RoomItemBean>
    ) {
        logHome("RoomDevicesViewModel => get room data:${room.id} cache:$cache batch:$batch")
        if (currentRoom?.id != room.id) {
            logHome("RoomDevicesViewModel => room changed from ${currentRoom?.id} to ${room.id}")
            roomDataManager.clearCache()
            deviceListController.reset()
        }
        selectRoom(room)
        roomItems = list
        // The load runs with firstLoad false; the result reaches roomItems through consumeUpdate
        // and RoomLoadCallback.
        deviceListController.loadRooms(cache, batch, false)
    }

    /**
     * Uses home id 0 when no family service is available; on success the room device counts are
     * updated before the group list is posted, and on error the group list is left as it was.
     */
    fun requestRoomGroups() {
        val homeId = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L
        FamilyUseCaseProvider.getInstance().requestRoomGroups(
            homeId,
            object : IResponse<ArrayList<RoomGroupBean>> {
                override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                    logHomeRoom("onSuccess errorCode")
                    RoomDeviceCounter.updateRoomDeviceCounts(result)
                    roomGroupList.postValue(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    logHomeRoom("errorCode:$errorCode,errorMessage:$errorMessage")
                }
            }
        )
    }

    fun getSelectedIndex(): ValueLiveData<Int> {
        return selectedIndex
    }

    fun release() {
        roomDataManager.clearCache()
    }

    /**
     * Type 2 opens scene management for the current room and type 1 opens device management with
     * the normalized device id; other types are ignored.
     */
    override fun onItemClick(view: View, data: RoomItemBean) {
        when (data.type) {
            2 -> {
                fragment.requireContext().adminWithRestrictionCheck {
                    val homePageSupportConfig =
                        serviceOf(AbsWholeHouseService::class)?.isSupportWholeHouseAddCardHome()
                            ?: true
                    val intent = Intent(fragment.requireContext(), SceneManagementActivity::class.java).apply {
                        putExtra("roomId", currentRoom!!.id)
                        putExtra("data", roomDataManager.getRoomData())
                        putExtra("roomName", currentRoom!!.name)
                        putExtra("isAddDiyHome", homePageSupportConfig)
                        // data is of type 2 here, so this holds a rule id only when data is a
                        // RoomSceneItemBean.
                        putExtra("defaultCheckRuleId", (data as? RoomSceneItemBean)?.sceneInRoom?.ruleId)
                    }
                    fragment.startActivity(intent)
                    ActivityNavigator.dismiss(fragment.requireActivity(), 3)
                }
            }
            1 -> {
                val id = (data as RoomDeviceItemBean).uiBean.id
                val numericId = if (!DeviceIdUtils.isNumericId(id)) {
                    id
                } else {
                    DeviceIdUtils.toNumericId(id).toString()
                }
                openDeviceManagement(numericId)
            }
        }
    }

    /**
     * Device change notifications may arrive off the main thread, so the work is moved to the UI
     * thread.
     */
    override fun onNotifyChanged() {
        runOnUi { notifyDevicesChanged() }
    }

    private fun notifyDevicesChanged() {
        // Tab mode reloads all rooms (-1); otherwise only the current room is reloaded, or all
        // rooms when none is selected.
        val roomId = if (tabMode) -1L else currentRoom?.id ?: -1L
        loadRoomList(roomId, false)
        currentRoom?.let {
            logHome("notifyDevicesChanged")
            fragment.selectRoom(it)
        }
    }

    /**
     * Taps on the item body: type 1 opens the device page, 2 runs the scene, 4 and 5 toggle hints;
     * the casts assume each type carries the matching bean class.
     */
    override fun onItemAction(pos: Int, data: RoomItemBean) {
        when (data.type) {
            1 -> {
                handleDeviceClick(pos, data as RoomDeviceItemBean)
            }
            2 -> {
                openSmartScene(data as RoomSceneItemBean)
            }
            4, 5 -> {
                handleHintClick(data as RoomHintItemBean)
            }
        }
    }

    /**
     * Passes home id 0 when the family service is missing.
     */
    override fun goToRoomSettingPage(mContext: Context, roomId: Long) {
        RouteBuilder(mContext, "room_setting").let { builder ->
            val args = Bundle()
            val homeId = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L
            args.putLong("roomId", roomId)
            args.putLong("homeId", homeId)
            logHomeRoom("goToRoomSettingPage:$homeId，$roomId")
            builder.extras = args
            Router.navigate(builder)
        }
    }

    /**
     * Does nothing if no room is selected; u is the device id to focus, or null.
     */
    override fun openDeviceManagement(u: String?) {
        fragment.requireContext().adminWithRestrictionCheck {
            val homePageSupportConfig = serviceOf(AbsWholeHouseService::class)?.isSupportWholeHouseAddCardHome() ?: true
            val service = wholeHouseService
            val roomDeviceStyle = service?.getRoomDeviceStyle() ?: DeviceListStyle.GRID
            // GRID, which is also used when the service is absent, maps to style 0 and every other
            // style to 1.
            val style = if (roomDeviceStyle == DeviceListStyle.GRID) 0 else 1
            currentRoom?.let { room ->
                val args = Bundle().apply {
                    putString("uiBeanId", u)
                    putLong("roomId", room.id)
                    putString("roomName", room.name)
                    putInt("style", style)
                    putBoolean("isAddDiyHome", homePageSupportConfig)
                }
                Router.navigate(Router.buildRoute(fragment.context, "device_management", args))
                ActivityNavigator.dismiss(fragment.requireActivity(), 3)
            }
        }
    }

    override val roomId: Long
        get() = currentRoom?.id ?: -1L

    /**
     * Sends the room refresh at once with batch false and drops any pending room refresh.
     */
    fun onEventMainThread(event: RoomDeviceRefreshEvent) {
        logHome("Room RoomDeviceRefreshEvent  ")
        refreshHandler.removeMessages(MSG_REFRESH_CURRENT_ROOM)
        val msg = Message().apply {
            what = MSG_REFRESH_CURRENT_ROOM
            data.putBoolean("batch", false)
        }
        refreshHandler.sendMessage(msg)
    }

    /**
     * With rooms [3, 5, 7], select 5 leaves [5], while select -1 keeps every room whose id is not
     * -1, here all three; the device data service must be present or the !! throws.
     */
    fun loadRoomList(select: Long, init: Boolean = tabMode) {
        val data = serviceOf(AbsDeviceDataService::class)!!.getDeviceDataApi().getDataContainer()

        if (select == -1L) {
            roomList.setValue(data.getRoomList().filter { it.id != select })
        } else {
            roomList.setValue(data.getRoomList().filter { it.id == select })
        }

        // hasRoomsState is left alone when init is true, which is the default in tab mode.
        if (!init) {
            hasRoomsState.setValue(!roomList.value.isNullOrEmpty())
        }
    }

    fun onEventMainThread(event: HomeOnlyCardRefreshEvent) {
        if (tabMode) {
            logHome("Room HomeOnlyCardRefreshEvent  ")
            scheduleRoomRefresh()
        }
    }

    /**
     * Result handler for one room load; success and failure both clear the loading flag and
     * refresh the presenter, but only success writes items.
     */
    private class RoomLoadCallback(
        private val room: IRoomUIBean,
        private val model: RoomDevicesViewModel
    ) : SimpleCallback<List<RoomItemBean>> {

        override fun onSuccess(data: List<RoomItemBean>) {
            logHome("RoomDevicesViewModel => load success: ${room.id}")
            // Items go through filterRoomItems, so the first scroll trim and the type 6 filter
            // apply to every load.
            model.roomItems?.let { ds ->
                val items = model.filterRoomItems(data)
                ds.setData(items)
            }
            model.loadingState.setValue(false)
            updateSelectedRoomIdDelayed(model)
            model.deviceListController.refreshList()
        }

        override fun onFailure(code: String?, msg: String?) {
            logHome("RoomDevicesViewModel => load error: $msg")
            model.loadingState.setValue(false)
            model.deviceListController.refreshList()
        }

        companion object {
            /**
             * Cancels everything queued on mainHandler, so only the latest load sets
             * selectedRoomId; it reads currentRoom when it runs, not the room that was loaded.
             */
            private fun updateSelectedRoomIdDelayed(n: RoomDevicesViewModel) {
                n.mainHandler.removeCallbacksAndMessages(null)
                n.mainHandler.postDelayed({
                    n.selectedRoomId.setValue(n.currentRoom?.id ?: -1L)
                }, 1500L)
            }
        }
    }

    /**
     * Overrides only onSuccess: it shows the success toast and updates the home card for the
     * device or group id.
     */
    private class DeviceToHomeCallback(
        private val model: RoomDevicesViewModel,
        private val oid: String,
        private val bean: HomeItemUIBean
    ) : SimpleCallbackImpl<Boolean>() {

        override fun onSuccess(data: Boolean) {
            ToastUtil.show(
                model.fragment.requireContext(),
                getAppString(R.string.home_adv_device_card_to_home_action_succ)
            )
            HomeCardUpdater.updateCard(oid, bean.isGroup)
        }
    }

    private class SceneToHomeCallback(
        private val model: RoomDevicesViewModel,
        private val room: RoomInfoBean.SceneInRoom
    ) : SimpleCallbackImpl<Boolean>() {

        override fun onSuccess(data: Boolean) {
            ToastUtil.show(
                model.fragment.requireContext(),
                getAppString(R.string.home_adv_device_card_to_home_action_succ)
            )
            HomeCardUpdater.updateSceneCard(room)
        }
    }

    /**
     * what codes for refreshHandler; the device list refresh and the current room refresh can each
     * have at most one message pending, because every sender removes its own code first.
     */
    companion object {
        private const val MSG_REFRESH_DEVICE_LIST = 1
        private const val MSG_REFRESH_CURRENT_ROOM = 2
    }
}
