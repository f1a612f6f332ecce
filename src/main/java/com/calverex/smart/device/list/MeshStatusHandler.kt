/*
 * Starts batch status queries for list items while the device list is in an updating phase, and
 * again once scrolling has settled. In init it registers itself with the device-list service as a
 * data-apply listener, a scroll listener and a state-change listener. A lifecycle observer removes
 * all three on destroy. State changes set meshUpdating, which gates the data-apply path. Both that
 * path and the scroll path run on a handler built on a named looper, and both go through
 * executeBatch.
 */
package com.calverex.smart.device.list

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.IDeviceListStateChangeListener
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IBatchExecutionManager
import com.calverex.smart.sdk.bean.BatchQuery
import unnamed.BatchQueryBuilder
import unnamed.DeviceState
import unnamed.ThreadPools
import kotlin.math.min

/**
 * 处理接口批量查询状态和网状网状态的关系
 */
internal class MeshStatusHandler(lifecycleOwner: LifecycleOwner) : RecyclerView.OnScrollListener(),
    IDeviceListStateChangeListener, IDeviceDataApplyListener {

    /**
     * Undoes the three registrations made in init. If the service lookup returns null at destroy
     * time, nothing is unregistered.
     */
    private val lifecycleWrapper by lazy {
        object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                serviceOf(AbsDeviceListService::class)?.run {
                    unregisterDataApplyListener(this@MeshStatusHandler)

                    unregisterScrollListener(this@MeshStatusHandler)

                    getDeviceListContext().deviceListStateHolder.removeStateChangeListener(this@MeshStatusHandler)
                }
            }
        }
    }
    private val batchManager: IBatchExecutionManager by lazy {
        PluginManager.service(IThingDevicePlugin::class.java).batchExecutionManager
    }

    /**
     * Work posted here runs on the thread of the looper that ThreadPools returns for this name,
     * not on the caller's thread.
     */
    private val handler by lazy { Handler(ThreadPools.getLooper("device_list_mesh_status")) }

    /**
     * One runnable instance is reused, so removeCallbacks in onScrollStateChanged can cancel a
     * refresh that is still pending.
     */
    private val scrollRunnable by lazy {
        ScrollRefreshRunnable(null, this)
    }

    /**
     * Starts as true, so data applied before the first state change is still queried.
     */
    private var meshUpdating = true

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleWrapper)
        serviceOf(AbsDeviceListService::class)?.run {
            registerDataApplyListener(this@MeshStatusHandler)
            registerScrollListener(this@MeshStatusHandler)

            getDeviceListContext().deviceListStateHolder.addStateChangeListener(this@MeshStatusHandler)
        }
    }

    override fun onStateChanged(
        oldState: DeviceState,
        newState: DeviceState,
        reason: String
    ) {
        // True on entering STATE_ACC_1_UPDATING from any state, or on moving from STATE_ACC_1 to
        // STATE_ACC_2_UPDATING. For example, STATE_ACC_2 to STATE_ACC_2_UPDATING gives false, and
        // every other transition also clears the flag.
        if (newState == DeviceState.STATE_ACC_1_UPDATING || (oldState == DeviceState.STATE_ACC_1 && newState == DeviceState.STATE_ACC_2_UPDATING)) {
            this.meshUpdating = true
        } else {
            this.meshUpdating = false
        }
    }

    override fun beforeDataApply(
        rooms: List<IRoomUIBean>,
        devices: List<HomeItemUIBean>
    ) {
        if (meshUpdating) {
            if (devices.isNotEmpty()) {
                // The devices list is captured and read later on the handler thread. At most the
                // first 16 items are queried: 40 devices give indices 0 to 15, and 5 devices give
                // all 5.
                handler.post {
                    executeBatch { list ->
                        //查询前16个
                        devices.subList(0, min(16, devices.size)).forEach {
                            BatchQueryBuilder.addBatchQuery(it, list)
                        }
                    }
                }
            }
        }
    }

    override fun afterDataApplied() = Unit

    /**
     * The runner fills a fresh list. If it adds nothing, the batch manager is not called at all.
     */
    fun executeBatch(runner: (ArrayList<BatchQuery>) -> Unit) {
        val list = ArrayList<BatchQuery>()
        runner(list)
        if (list.isNotEmpty()) {
            batchManager.startBatchQuery(list, false)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Every scroll-state change cancels a pending refresh. Only the idle state schedules a new
        // one, 500 ms later, so the query runs only if the list stays untouched for that long.
        handler.removeCallbacks(scrollRunnable)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollRunnable.setRecyclerView(recyclerView)
            handler.postDelayed(scrollRunnable, 500)
        }
    }
}
