/*
 * Drives the list of items for one room on the mixed home page. It loads the room's items through
 * RoomDataManager, filters them, passes them to an AddEntryDataSource, and turns item clicks into
 * scene runs, device control or navigation. loadRoomData stores the data source and starts the
 * RoomListPresenter, whose lambda runs consumeUpdate; consumeUpdate loads the list and then calls
 * refreshList on the presenter. Device, scene, event-bus and family-info signals never load data
 * here; they post messages to mRefreshHandler, which asks the fragment to refreshData. Listener
 * and event-bus registration follow the fragment's view lifecycle, and the fragment is held
 * weakly, so callbacks check for it before use.
 */
package com.calverex.smart.mix.rooms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.SceneObserver
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.UICallbackWrapper2
import com.calverex.smart.home.adv.adminWithRestrictionCheck
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.home.adv.api.InteractionType
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomHintItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomSceneItemBean
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.event.RoomDeviceRefreshEvent
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.service.DeviceListStyle
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.mix.home.MixHomeViewModel
import com.calverex.smart.rooms.devices.RoomDevicesRefreshBlock
import com.calverex.smart.rooms.devices.SceneManagementActivity
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.sdk.ThingSdk
import java.lang.ref.WeakReference
import unnamed.ActivityNavigator
import unnamed.ClickDispatcher
import unnamed.DeviceChangeListener
import unnamed.DeviceIdUtils
import unnamed.AddEntryDataSource
import unnamed.MixHomeViewModelFactory
import unnamed.ObservableData
import unnamed.RoomDataManager
import unnamed.RoomListPresenter
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.runOnUi

class MixRoomDevicesViewModel(
    fragment: MixHomeRoomFragment,
    override val roomId: Long,
    private var isNeedScrollAction: Boolean
) : IRoomDevicesViewModel {

    companion object

    /**
     * Receiver for filtered results, set by loadRoomData. It is cleared on view destroy, so any
     * load that finishes later sets no data.
     */
    private var roomListCallback: AddEntryDataSource<RoomItemBean>? =
        null

    /**
     * Weak, so this object does not keep the fragment alive. Each use must cope with get()
     * returning null.
     */
    private val mFragment =WeakReference( fragment)

    val selectedRoomId: Long
        get() = roomId

    val wholeHomeService by lazy {
        serviceOf<AbsWholeHouseService>()
    }

    private val mRoomDataManager by lazy {
        // Built on first use from whatever the fragment reference holds then, so the first access
        // should happen while the fragment is attached.
        RoomDataManager(mFragment.get()?.requireContext(), mFragment.get(), isNeedScrollAction)
    }

    /**
     * Set to true by scene changes and RoomDeviceRefreshEvent, and never reset to false in this
     * class.
     */
    var mIsNeedRefresh = false

    private val mActionViewModel: MixHomeViewModel by lazy {
        ViewModelProvider(fragment.requireActivity(), MixHomeViewModelFactory(fragment.requireActivity()))[MixHomeViewModel::class.java]
    }

    /**
     * Set to true 1.5 s after each successful load by resetRefreshing. It is never set back to
     * false here.
     */
    val mRefreshing: ObservableData<Boolean> by lazy {
        ObservableData(false)
    }

    /**
     * Carries only the delayed mRefreshing update in this class, so clearing all of its messages
     * cancels just that update.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val mRoomListPresenter by lazy {
        // Every update the presenter emits is routed to consumeUpdate with its cache, batch and
        // firstLoad flags.
        RoomListPresenter {
                 cache, batch, firstLoad ->
            consumeUpdate(cache,batch,firstLoad)
        }
    }

    private val mGroupListener by lazy {
        DeviceChangeListener {
            onDeviceGroupAddedOrRemoved()
        }
    }

    private val mRefreshHandler by lazy {
        // Turns each queued message into fragment.refreshData(false, batch). The batch flag is
        // read from the message bundle and defaults to false. Messages are not merged, so several
        // quick signals mean several refreshes.
        Handler(Looper.getMainLooper()) {
            mFragment.get()?.refreshData(false, it.data.getBoolean("batch", false))
            true
        }
    }

    val mRoomDeviceClickManager by lazy {
        ClickDispatcher()
    }

    /**
     * Looked up again on each access rather than cached, and it may be null.
     */
    private val mCommonService : AbsHomeCommonLogicService?
        get() = serviceOf()

    init {
        mCommonService?.let { service ->
            mFragment.get()?.let {
                // Registered only when both the service and the fragment exist at construction
                // time.
                service.addLogic(RoomDevicesRefreshBlock(it, this))
            }
            // Triggers a batch refresh each time the family-info-complete data is reported, while
            // the room page lives.
            service.addDataObserver<Int?>(
                "home_family_info_complete",
                fragment
            ) {
                onHomeFamilyInfoComplete(it)
            }
        }
        // Registration is tied to the view lifecycle, not the fragment lifecycle, so listeners
        // stop when the view is destroyed even if the fragment is retained.
        mFragment.get()?.viewLifecycleOwner?.lifecycle?.addObserver(object : SimpleLifecycleWrapper() {

            override fun onCreate(owner: LifecycleOwner) {
                serviceOf<AbsDeviceService>()?.registerDeviceListener(mGroupListener)
                ThingSdk.getEventBus().register(this@MixRoomDevicesViewModel)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                serviceOf<AbsDeviceService>()?.unregisterDeviceListener(mGroupListener)
                ThingSdk.getEventBus().unregister(this@MixRoomDevicesViewModel)
                // Drops pending refresh and mRefreshing messages so that neither runs against a
                // destroyed view.
                mRefreshHandler.removeCallbacksAndMessages(null)
                mHandler.removeCallbacksAndMessages(null)
                roomListCallback  = null
            }
        })
        mFragment.get()?.viewLifecycleOwner?.lifecycle?.addObserver(
            SceneObserver(::sceneChanged,::sceneAdded)
        )
    }

    private fun filterRooms(it: List<RoomItemBean>): List<RoomItemBean> {
        // Items of type 6 survive only when the whole-house service supports room light shortcuts;
        // a missing service counts as unsupported.
        val supportLightShortcut = serviceOf<AbsWholeHouseService>()?.isSupportRoomLightShortcut ?: false
        val filtered = it.filterNot { item ->
            item.type == 6 && !supportLightShortcut
        }
        val defaultList = filtered.toList()

        // isNeedScrollAction is true only until the first filtered load, so the trimming below
        // happens at most once per instance.
        if (!isNeedScrollAction) return defaultList  // 直接返回

        // 执行只需一次的逻辑
        isNeedScrollAction = false
        val mutableList = defaultList.toMutableList()
        mutableList.iterator().apply {
            // Removes leading items up to, but not including, the first type-1 item. For example,
            // types [2, 4, 1, 2] become [1, 2]; with no type-1 item the list becomes empty.
            while (hasNext() && next().type != 1) remove()
        }
        // A one-off reload and recheck of the fragment, one second after the trimmed list is
        // delivered.
        Handler(Looper.getMainLooper()).postDelayed({ refreshFragmentDelayed() }, 1000)
        return mutableList
    }

    private fun refreshFragmentDelayed() {
        mFragment.get()?.reloadAndRecheck()
    }

    private fun consumeUpdate(cache: Boolean, batch: Boolean, firstLoad: Boolean) {
        logHomeMix("MixRoomDevicesViewModel => consume update:$roomId, $roomName, cache:$cache batch:$batch firstLoad:$firstLoad")
        // Skips the load entirely when the fragment is gone, so the presenter gets no refreshList
        // for this update.
        if (!isFragmentAttached()) return
        mRoomDataManager.loadRoomList(
            roomId, cache, batch, firstLoad,
            UICallbackWrapper2(object : SimpleCallback<List<RoomItemBean>> {

                override fun onSuccess(result: List<RoomItemBean>) {
                    logHomeMix("MixRoomDevicesViewModel => load success: $roomId")
                    if (!isFragmentAttached()) return
                    result.let {
                        roomListCallback?.setData(filterRooms(it))
                    }
                    // On success the shared MixHomeViewModel spinner is stopped, mRefreshing is
                    // scheduled, and the presenter is told the load finished.
                    mActionViewModel.refreshing.value = false
                    resetRefreshing()
                    mRoomListPresenter.refreshList()
                }

                override fun onFailure(errCode: String?, errMsg: String?) {
                    logHomeMix("MixRoomDevicesViewModel => load error: $errMsg")
                    if (!isFragmentAttached()) return
                    // Failure leaves the previous data in place and does not schedule mRefreshing,
                    // but it still stops the spinner and releases the presenter.
                    mActionViewModel.refreshing.value = false
                    mRoomListPresenter.refreshList()
                }

                private fun resetRefreshing() {
                    // Cancels any earlier pending update, so rapid successes produce a single
                    // mRefreshing = true, 1.5 s after the last one.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed(
                        {
                            mRefreshing.value = true
                        },
                        1500
                    )
                }
            })
        )
    }

    private fun onDeviceClicked(position: Int, item: RoomDeviceItemBean) {
        // The common-logic block is notified with the item id before the click dispatcher handles
        // the control action.
        mCommonService?.apply {
            val params = Bundle().apply {
                putString("id", item.uiBean.id)
            }
            executeBlock("home_device_click", params)
        }

        mRoomDeviceClickManager.dispatch(
            position, item, roomId, this,
            InteractionType.OPEN_RN_PAGE, null, null
        )
    }


    private val roomName: String
        get() = mActionViewModel.getRoomBean(roomId)?.roomName ?: ""


    private fun onHintClicked(item: RoomHintItemBean) {
        // Flips the stored open state of hint type 4 or 5. Any type still triggers the reload
        // below.
        when (item.type) {
            4 -> {
                mRoomDataManager.setHintOpen4(!item.isOpen)
            }

            5 -> {
                mRoomDataManager.setHintOpen5(!item.isOpen)
            }
        }
        mFragment.get()?.reloadAndRecheck()
    }

    private fun isFragmentAttached(): Boolean =
        mFragment.get() != null &&  mFragment.get()?.isDetached != true && mFragment.get()?.context != null

    private fun onHomeFamilyInfoComplete(data: Int?) {
        logHomeMix("MixRoomDevicesViewModel HOME_FAMILY_INFO_COMPLETE->refreshRoomlist")
        // The reported value is ignored; each report leads to an immediate batch refresh.
        refreshIfNeeded(true)
    }

    private fun notifyDevicesChanged() {
        logHomeMix("MixRoomDevicesViewModel notifyDevicesChanged")
        mFragment.get()?.reloadAndRecheck()
    }

    private fun onDeviceGroupAddedOrRemoved() {
        logHomeMix("MixRoomDevicesViewModel => device(group) added(removed)")
        // Waits 1200 ms and uses batch mode for group changes.
        refreshIfNeeded(true, 1200L)
    }

    private fun refreshIfNeeded(batch: Boolean = false, delay: Long = 0) {
        mRefreshHandler.sendMessageDelayed(
            Message().apply {
                data.putBoolean("batch", batch)
            },
            delay
        )
    }

    private fun sceneAdded(sceneId: String) {
        logHomeMix("MixRoomDevicesViewModel => scene $sceneId changed, refresh room")
        mIsNeedRefresh = true
        refreshIfNeeded(delay = 1200L)
    }

    private fun sceneChanged(sceneId: String) {
        logHomeMix("MixRoomDevicesViewModel => scene $sceneId changed, refresh room")
        mIsNeedRefresh = true
        refreshIfNeeded(delay = 1200L)
    }

    private fun onSceneClicked(item: RoomSceneItemBean) {
        mFragment.get()?.apply {
            serviceOf<SceneHomeService>()?.handleSceneClick(requireActivity(),item.sceneInRoom.ruleId, "home")
        }
    }

    /**
     * 清空缓存后重新加载房间数据
     *
     * @param cache 是否使用缓存
     */
    fun loadRoomData(
        cache: Boolean,
        batch: Boolean,
        firstLoad: Boolean,
        list: AddEntryDataSource<RoomItemBean>?
    ) {
        logHomeMix("MixRoomDevicesViewModel => get room data:$roomId $roomName, cache:$cache batch:$batch firstLoad:$firstLoad")
        // The cache is cleared and the presenter reset before the new data source is stored, so a
        // reload starts from a clean state.
        mRoomDataManager.clearCache()
        mRoomListPresenter.reset()
        roomListCallback = list
        mRoomListPresenter.loadRooms(cache,batch,firstLoad)
    }

    override fun onItemClick(view: View, item: RoomItemBean) {
        when (item.type) {
            2 -> {
                // Type-2 items open scene management behind the admin and restriction check.
                // defaultCheckRuleId is null unless the item is a RoomSceneItemBean.
                val fragment = mFragment.get() ?: return
                fragment.requireContext().adminWithRestrictionCheck {

                    val isAddDiyHome = serviceOf<AbsWholeHouseService>()?.isSupportWholeHouseAddCardHome ?: true
                    val intent = Intent(fragment.requireContext(), SceneManagementActivity::class.java).apply {
                        putExtra("roomId", roomId)
                        putExtra("data", mRoomDataManager.getRoomData())
                        putExtra("roomName", roomName)
                        putExtra("isAddDiyHome", isAddDiyHome)
                        putExtra("defaultCheckRuleId", (item as? RoomSceneItemBean)?.sceneInRoom?.ruleId)
                    }
                    fragment.startActivity(intent)
                    ActivityNavigator.applyTransition(fragment.requireActivity(), 3)
                }

            }

            1->{
                val id = (item as RoomDeviceItemBean).uiBean.id
                // Group ids are reduced to their numeric group id as a string; any other id goes
                // through getDevId.
                openDeviceManagement(if (DeviceIdUtils.isGroupId(id)) DeviceIdUtils.getGroupId(id).toString() else DeviceIdUtils.getDevId(id))
            }
        }
    }

    override fun onNotifyChanged() {
        // Hops to the UI thread because this may be called from another thread.
        runOnUi {
            notifyDevicesChanged()
        }
    }

    override fun onItemAction(position: Int, item: RoomItemBean) {
        // Each branch casts to the bean class that matches its type value, so a type whose class
        // does not match throws ClassCastException. Other types are ignored.
        when (item.type) {
            2 -> {
                onSceneClicked(item as RoomSceneItemBean)
            }

            1 -> {
                onDeviceClicked(position, item as RoomDeviceItemBean)
            }

            4, 5 -> {
                onHintClicked(item as RoomHintItemBean)
            }
        }
    }

    override fun goToRoomSettingPage(mContext: Context, roomId: Long) {
        val builder = RouteBuilder(mContext, "room_setting")
        val bundle = Bundle()
        // Falls back to 0 as the home id when no family service is available.
        val homeId = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L
        bundle.putLong("roomId", roomId)
        bundle.putLong("homeId", homeId)
        logHomeMix("MixRoomDevicesViewModel goToRoomSettingPage:$homeId，$roomId")
        builder.bundle = bundle
        Router.navigate(builder)
    }

    override fun openDeviceManagement(uiBeanId: String?) {
        val context = mFragment.get() ?: return
        context.requireContext().adminWithRestrictionCheck {
            val isAddDiyHome = serviceOf<AbsWholeHouseService>()?.isSupportWholeHouseAddCardHome ?: true
            // The style is 0 when the service is missing or reports GRID, and 1 for any other
            // style. For example, a non-GRID style gives 1.
            val type = if ((wholeHomeService?.roomDeviceStyle ?: DeviceListStyle.GRID) == DeviceListStyle.GRID) 0 else 1

            val fragcontext = (context.context)
            val bundle = Bundle().apply {
                putString("uiBeanId", uiBeanId)
                putLong("roomId", roomId)
                putString("roomName", roomName)
                putInt("style", type)
                putBoolean("isAddDiyHome",isAddDiyHome)
            }
            val builder = Router.build(fragcontext, "device_management", bundle)
            Router.navigate(builder)
            ActivityNavigator.applyTransition(context.requireActivity(), 3)
        }
    }

    /**
     * Called by the event bus registered in onCreate. It marks the room for refresh and queues a
     * non-batch refresh with no delay.
     */
    fun onEventMainThread(deviceRefreshEvent: RoomDeviceRefreshEvent) {
        logHomeMix("MixRoomDevicesViewModel Room RoomDeviceRefreshEvent  ")
        mIsNeedRefresh = true
        refreshIfNeeded()
    }

    fun onEventMainThread(cardRefreshEvent: HomeOnlyCardRefreshEvent) {
        logHomeMix("MixRoomDevicesViewModel Room HomeOnlyCardRefreshEvent  ")
        // Uses the delay carried by the event and leaves mIsNeedRefresh unchanged.
        refreshIfNeeded(delay = cardRefreshEvent.delayTime)
    }
}
