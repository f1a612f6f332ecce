/*
 * Forwards device-data update events, but only while the added activity's lifecycle is between
 * onCreate and onDestroy, to a lazily built ThrottledUpdater whose callback is notifyUiUpdate.
 * That callback launches in the activity's lifecycle scope. It builds the visible home card list
 * on a background dispatcher and logs it. It then hands the list, and a conditional room-devices
 * refresh, to the common logic service on executor threads. If addActivity has not been called,
 * active stays false and getActivity returns null, so no refresh happens.
 */
package com.calverex.smart.home.adv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.ContextManager
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.device.list.api.IContextChain
import com.calverex.smart.device.list.api.data.IDataUpdateListener
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.home.adv.api.bean.HomeDeviceCardUIBean
import com.calverex.smart.home.adv.api.data.RoomDevicesDataManager
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.LifecycleScopes
import unnamed.ThreadPools
import unnamed.ThrottledUpdater
import unnamed.TraceRecorderManager

class SimpleThrottleDataListener : IDataUpdateListener, IContextChain {

    companion object {
        const val DELAY = 600
    }

    private var dataContainer: IDeviceUIDataContainer? = null

    /**
     * Volatile so a write from a lifecycle callback is seen by onDataUpdate on whichever thread
     * calls it.
     */
    @Volatile
    private var active = false

    init {
        ContextManager.setContextChain(this)
    }

    /**
     * Lazy, so the shared looper and updater are only created on the first update that passes the
     * active check.
     */
    private val throttle: ThrottledUpdater by lazy {
        ThrottledUpdater(
            ThreadPools.getShareLooper("dev-list-data-update"),
            DELAY,
            "home_adv_throttle",
            { notifyUiUpdate() }
        )
    }

    private fun notifyHomeUpdate(data: List<HomeCardData>) {
        checkIntegrity(data, "update")
        ThreadPools.executor().execute {
            // logicService is resolved lazily; if no service is found, the refresh is skipped
            // without error.
            logicService?.executeBlockEx("home_adv_refresh", data)
        }
    }

    // Only visible cards are handed on, as a deep copy
    private fun copy(list: ArrayList<HomeCardData>): List<HomeCardData> {
      // The cast assumes deepCopy returns a list of HomeCardData.
      return deepCopy(list.filter { it.isShow }) as List<HomeCardData>
    }

    private fun checkIntegrity(list: List<HomeCardData>, state: String) {
        logHome("--------- $state checkIntegrity start ---------")
        list.forEach {
            val data = it.data
            if (data == null) {
                logHome("${it.cardType}, ${it.cardContentId} data is null")
                // Acts like continue: only this card is skipped, not the rest of the list.
                return@forEach
            }
            if (data is HomeDeviceCardUIBean) {
                logHome("${it.cardType}, ${it.cardContentId} data is ${data.homeItemUIBean?.id},isShowAllSubItems:${data.homeItemUIBean?.isShowAllSubItems},deviceUiBeanList size:${data.homeItemUIBean?.deviceUiBeanList?.size}")
            }
        }
        logHome("--------- $state checkIntegrity end ---------")
    }

    private suspend fun homeCardData(): List<HomeCardData> = withContext(CoroutineDispatchers.backgroundDispatcher()) {
        val list = ArrayList<HomeCardData>()
        // The list starts empty for copyCacheThenSync to fill, and copy then filters it.
        HomeModel.copyCacheThenSync(list)
        copy(list)
    }

    private val logicService: AbsHomeCommonLogicService? by lazy {
        MicroServiceManager.getInstance().findServiceByInterface(AbsHomeCommonLogicService::class.java.name)
    }

    private fun notifyRoomDevicesUpdate() {
        ThreadPools.executor().execute {
            // Checked on the executor thread, so the room page refresh is decided just before it
            // is sent.
            if (RoomDevicesDataManager.shouldNotifyRoomDevicePageUpdate()) {
                logicService?.executeBlock("room_devices_refresh")
            }
        }
    }


    private var mActivity: FragmentActivity? = null

    fun notifyUiUpdate() {
        TraceRecorderManager.instance.endTrace(null)
        // With no activity, the safe calls yield null and nothing is launched; the coroutine is
        // tied to the activity's lifecycle scope.
        getActivity()?.let { LifecycleScopes.getLifecycleScope(it) }?.launch {
            val list = homeCardData()
            notifyHomeUpdate(list)
            notifyRoomDevicesUpdate()
        }
    }

    override fun addActivity(activity: FragmentActivity) {
        // A later call replaces the stored activity, and active follows whichever registered
        // lifecycle fired last.
        mActivity = activity
        activity.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onCreate(owner: LifecycleOwner) {
                logHome("throttle data listener active")
                active = true
            }

            override fun onDestroy(owner: LifecycleOwner) {
                logHome("throttle data listener inactive")
                active = false
            }
        })
    }

    override fun getActivity(): FragmentActivity? {
        return mActivity
    }

    override fun onDataUpdate(dataContainer: IDeviceUIDataContainer, fromRequest: Boolean) {
        // Updates before onCreate or after onDestroy are dropped, not queued.
        if (!active) return
        this@SimpleThrottleDataListener.dataContainer = dataContainer
        // Accepted updates go through the throttle instead of calling notifyUiUpdate directly.
        throttle.requestUpdate()
    }

}
