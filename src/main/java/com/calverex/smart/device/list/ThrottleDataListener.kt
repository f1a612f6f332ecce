/*
 * Decides what happens to each device-list data update, using the state holder's acceleration
 * state and the list's scroll state: an update is consumed, deferred, or passed on. Updates that
 * pass are stored as the latest container and sent through a ThrottledUpdater that runs on a
 * private handler looper. When that fires, the container's map is flattened into a list,
 * room-filtered, copied, and handed to the home logic service on an executor. The state is moved
 * back to normal by timeouts posted on the same handler, by request errors and by the data-applied
 * callback. A main-thread state listener adds or removes the UI observer and requests fresh data.
 * Updates dropped during scrolling are replayed as one refresh once scrolling stops.
 */
package com.calverex.smart.device.list

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListData
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDataUpdateListener
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallbackWithError
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.IDeviceListStateChangeListener
import com.calverex.smart.device.list.api.ui.IRoomFilter
import com.calverex.smart.device.list.api.util.ThrottleUpdate
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import unnamed.DeviceListStateHolder
import unnamed.DeviceState
import unnamed.DeviceUiListenerHub
import unnamed.ServiceLocator
import unnamed.ThreadPools
import unnamed.ThrottledUpdater
import unnamed.copyList
import unnamed.logInfo

class ThrottleDataListener : IDataUpdateListener {

    /**
     * This handler's looper hosts both timeout runnables and the throttled updater, so their
     * callbacks all run on that one thread.
     */
    private val handler: Handler by lazy {
        Handler(ThreadPools.createLooper("dev-list-data-update"))
    }

    private lateinit var throttle: ThrottledUpdater

    /**
     * Holds only the newest passed-through container; intercepted updates never reach this field.
     */
    private var lastContainer: IDeviceUIDataContainer? = null

    /**
     * At most one observer is registered at a time; addObserver and removeObserver keep this field
     * in step with DeviceUiListenerHub.
     */
    private var uiObserver: UiObserver? = null

    private val deviceDataService: AbsDeviceDataService? by lazy { serviceOf() }

    private val homeLogicService: AbsHomeCommonLogicService? by lazy {
        serviceOf<AbsHomeCommonLogicService>()
    }

    private val deviceListService: AbsDeviceListService by lazy { serviceOf<AbsDeviceListService>()!! }

    private val roomFilter: IRoomFilter by lazy {
        deviceListService.getDeviceListConfig().getRoomFilter()!!
    }

    private val stateHolder: DeviceListStateHolder by lazy {
        deviceListService.getDeviceListConfig().getDeviceListStateHolder()!!
    }

    /**
     * Passed as the second argument to every applyFilter call in this class.
     */
    private val defaultRoom by lazy {
        RoomUIBean().apply {
            name = getString2(R.string.default_room_name)
            id = -1
        }
    }

    /**
     * Written by the scroll listener and read wherever onDataUpdate is called, so it is volatile
     * to keep the latest value visible across threads.
     */
    @Volatile
    private var scrollState = 0

    /**
     * Counts updates dropped while scrolling; it is cleared when a refresh replays them.
     */
    @Volatile
    private var interceptedCount = 0

    /**
     * Posted when ACC_1 first sees an update. If no request response cancels it within
     * ACC_MODE_WAITING_TIME (10 s), the state returns to normal unconditionally.
     */
    private val timeoutRunnable: Runnable by lazy {
        Runnable {
            logInfo("ThrottleDataListener => acc timeout, switch back to normal state")
            stateHolder.switchState(
                DeviceState.STATE_NORMAL,
                "timeout"
            )
        }
    }

    /**
     * Posted while an updating state swallows updates. The state check makes it do nothing if the
     * state has already left both updating states when it fires after 5 s.
     */
    private val interceptTimeoutRunnable: Runnable by lazy {
        Runnable {
            if (stateHolder.containsState(
                    DeviceState.STATE_ACC_2_UPDATING,
                    DeviceState.STATE_ACC_1_UPDATING
                )
            ) {
                logInfo("ThrottleDataListener => intercept timeout, switch back to normal state")
                stateHolder.switchState(
                    DeviceState.STATE_NORMAL,
                    "intercepttimeout"
                )
            }
        }
    }

    init {
        deviceListService.addScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // Repeated callbacks with the same state are ignored, so the idle check below runs
                // once per transition.
                if (newState == scrollState) {
                    return
                }
                scrollState = newState
                // One refresh covers every dropped update. For example, three updates intercepted
                // mid-scroll give a single refreshDeviceList call on idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && interceptedCount > 0) {
                    logInfo(
                        "scroll stopped, intercepted request count is $interceptedCount"
                    )
                    interceptedCount = 0
                    deviceListService.refreshDeviceList()
                }
            }
        })
        // Only the error path matters here. The "network_error" reason makes the NORMAL branch
        // below skip its re-request, so a failed request does not immediately trigger another.
        deviceDataService?.registerDeviceDataReadyCallback(object : OnDeviceDataReadyCallbackWithError {
            override fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>) {
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                logInfo("ThrottleDataListener => request error: $errorMsg, switch back to normal state")
                stateHolder.switchState(
                    DeviceState.STATE_NORMAL,
                    "network_error"
                )
            }
        })
        deviceListService.addDeviceDataApplyListener(object : IDeviceDataApplyListener {

            override fun beforeDataApply(rooms: List<IRoomUIBean>, devices: List<HomeItemUIBean>) {

            }

            override fun afterDataApplied() {
                // ACC_2_UPDATING ends once the list has actually applied the submitted data.
                if (stateHolder.containsState(DeviceState.STATE_ACC_2_UPDATING)) {
                    logInfo("ThrottleDataListener => data applied, switch to normal state")
                    stateHolder.switchState(DeviceState.STATE_NORMAL)
                }
            }
        })
        // Listener registration is deferred to a later main-looper pass instead of happening
        // inside the constructor.
        Handler(Looper.getMainLooper()).post {
            stateHolder.addStateChangeListener(object : IDeviceListStateChangeListener {
                override fun onStateChanged(
                    oldState: DeviceState,
                    newState: DeviceState,
                    reason: String
                ) {
                    logInfo("ThrottleDataListener => state changed: old => $oldState, new => $newState")
                    // The requestData call made on entering ACC_1_UPDATING is the one whose
                    // response returns through onDataUpdate with fromRequest true.
                    when (newState) {
                        DeviceState.STATE_NORMAL -> {
                            removeObserver()
                            if (reason != "network_error") {
                                serviceOf<AbsDeviceDataService>()?.getDataApi()?.requestData()
                            }
                        }

                        DeviceState.STATE_ACC_1 -> {
                            addObserver()
                        }

                        DeviceState.STATE_ACC_1_UPDATING -> {
                            addObserver()
                            serviceOf<AbsDeviceDataService>()?.getDataApi()?.requestData()
                        }

                        else -> {}
                    }
                }
            })
        }
    }
    
    companion object {
        private const val UPDATE_INTERVAL = 600 // rv数据更新间隔
        private const val REQUEST_INTERCEPT_TIMEOUT = 5000L
        private const val ACC_MODE_WAITING_TIME = 10000L
        private const val TAG = "ThrottleDataListener"
    }

    /**
     * Flattens the map values in iteration order, room-filters them, and forwards them with the
     * container's rooms.
     */
    private fun submitAllDevices(dataContainer: IDeviceUIDataContainer) {
        val originMap = dataContainer.map
        val list = ArrayList<HomeItemUIBean>(originMap.size).apply {
            originMap.forEach { (_, value) ->
                add(value)
            }
        }
        roomFilter.applyFilter(list, defaultRoom)
        copyAndPostUpdate(dataContainer, list)
    }

    private fun copyAndPostUpdate(
        dataContainer: IDeviceUIDataContainer,
        list: List<HomeItemUIBean>
    ) {
        val copyStart = SystemClock.elapsedRealtime()
        logInfo("ThrottleDataListener: list.size = ${list.size}")
        // The copy is made on the calling thread, and the executor receives only that result plus
        // the room list.
        val clonedList = list.copyList()
        val roomList = dataContainer.getRooms()
        ThreadPools.getExecutor().execute {
            executeRefresh(roomList, clonedList)
        }
        // The logged time covers copying and enqueueing only, not the refresh that runs on the
        // executor.
        logInfo("$TAG: copy data cost:${SystemClock.elapsedRealtime() - copyStart}ms")
    }

    private fun executeRefresh(
        roomList: MutableList<IRoomUIBean>,
        clonedList: MutableList<HomeItemUIBean>
    ) {
        // This does nothing when the home logic service could not be resolved.
        homeLogicService?.executeBlockEx("device_list_refresh",
            DeviceListData(roomList, clonedList))
    }

    private fun getString2(res: Int): String {
        return ServiceLocator.getApplication().getString(res)
    }

    private fun removeObserver() {
        uiObserver?.let { DeviceUiListenerHub.unregister(it) }
        uiObserver = null
    }

    private fun addObserver() {
        // Unregistering first stops repeated ACC_1 and ACC_1_UPDATING transitions from stacking
        // observers.
        uiObserver?.let { DeviceUiListenerHub.unregister(it) }
        UiObserver(stateHolder).also {
            DeviceUiListenerHub.register(it)
            uiObserver = it
        }
    }

    // Returns true when the current state consumes or defers the update.
    private fun shouldIntercept(
        dataContainer: IDeviceUIDataContainer,
        fromRequest: Boolean
    ): Boolean {
        // Branch order matters. Updating states are checked before ACC_2 and ACC_1, and scrolling
        // is checked last, so updates swallowed in accelerated states are never counted for scroll
        // replay.
        when{
            stateHolder.containsState(
                DeviceState.STATE_ACC_2_UPDATING,
                DeviceState.STATE_ACC_1_UPDATING
                ) -> {
                logInfo("ThrottleDataListener => state: intercept all")
                // Only one timeout is pending at a time, so the 5 s period runs from the first
                // swallowed update, not the latest.
                if (!handler.hasCallbacks(interceptTimeoutRunnable)) {
                    handler.postDelayed(interceptTimeoutRunnable, REQUEST_INTERCEPT_TIMEOUT)
                }
                return true
            }
            stateHolder.containsState(DeviceState.STATE_ACC_2) -> {
                logInfo("ThrottleDataListener => state: acc 2")
                // Switching to updating before submitting makes further updates fall into the
                // first branch while this one is processed.
                stateHolder.switchState(DeviceState.STATE_ACC_2_UPDATING)
                submitAllDevices(dataContainer)
                handler.removeCallbacks(interceptTimeoutRunnable)
                return true
            }
            stateHolder.containsState(DeviceState.STATE_ACC_1) -> {
                // The 10 s window starts at the first update seen in ACC_1; updates that are not
                // request responses are swallowed without submitting.
                if (!handler.hasCallbacks(timeoutRunnable)) {
                    logInfo("ThrottleDataListener => add timeout runner to message queue")
                    handler.postDelayed(timeoutRunnable, ACC_MODE_WAITING_TIME)
                }
                handler.removeCallbacks(interceptTimeoutRunnable)
                logInfo("ThrottleDataListener => state: acc 1")
                // A request response cancels the ACC_1 timeout and is accepted only if its first
                // room's relationId equals the current relation id as a string. For example, "12"
                // matches 12. An empty room list gives null, and a missing relation manager gives
                // "0", so both are rejected.
                if (fromRequest) {
                    handler.removeCallbacks(timeoutRunnable)
                    val originMap = dataContainer.map
                    val list = ArrayList<HomeItemUIBean>(originMap.size).apply {
                        originMap.forEach { (_, value) ->
                            add(value)
                        }
                    }
                    val room = dataContainer.getRooms().firstOrNull()
                    val dataContainerRoom = room?.relationId
                    val currentHomeId = serviceOf<AbsDeviceListService>()!!.getDeviceListConfig()
                        .relationManager?.getCurrentRelationId() ?: 0
                    logInfo("ThrottleDataListener => state: acc 1 dataContainerRoom homeid：" + dataContainerRoom + "  , currentHomeId: " + currentHomeId)
                    if (dataContainerRoom == currentHomeId.toString()){
                        roomFilter.applyFilter(list, defaultRoom)
                    }else{
                        logInfo("ThrottleDataListener => state: acc 1 has illegal data:is not current home data")
                        // Rejected data leaves the state in ACC_1 and submits nothing.
                        return true
                    }
                    logInfo("ThrottleDataListener => receive sdk response, device count is under baseline, switch to state: intercept all")
                    // From here, afterDataApplied returns the state to normal. A later update
                    // hitting the first branch also arms the 5 s intercept timeout.
                    stateHolder.switchState(DeviceState.STATE_ACC_2_UPDATING)
                    copyAndPostUpdate(dataContainer, list)
                }
                return true
            }
            scrollState != RecyclerView.SCROLL_STATE_IDLE -> {
                // Counted so the scroll listener can replay with one refresh on idle.
                interceptedCount++
                logInfo("dev list is scrolling, intercept update request")
                return true
            }
            else -> return false
        }

    }

    /**
     * Updates that shouldIntercept consumes return before lastContainer changes, so the throttled
     * path only ever sees passed-through containers.
     */
    override fun onDataUpdate(
        dataContainer: IDeviceUIDataContainer,
        fromRequest: Boolean
    ) {
        logInfo("ThrottleDataListener => update request coming fromRequest：$fromRequest")
        if (shouldIntercept(dataContainer, fromRequest)) {
            return
        }
        lastContainer = dataContainer
        val ownedLooper = handler.looper

        // Created on the first pass-through, bound to the handler's looper with UPDATE_INTERVAL.
        // Its callback submits whatever lastContainer holds when it runs, not necessarily the
        // container that requested it.
        if (!this::throttle.isInitialized) {
            this.throttle = ThrottledUpdater(ownedLooper, UPDATE_INTERVAL, TAG,
                object : ThrottleUpdate {
                    override fun update() {
                        lastContainer?.let { submitAllDevices(it) }
                    }
                })
        }
        this.throttle.requestUpdate()
    }

}
