/*
 * Keeps a shared device-list cache in step with the current home's device data source and drives
 * UI refreshes from it, running as its own looper thread. Once the looper is ready it registers
 * the listeners that feed changes back into updateCache; quit and quitSafely unregister them. Each
 * accepted update prunes or resets the shared bean map, runs a light refresh of both mappers and a
 * first UI update, then a heavier per-mapper pass. A successful heavy pass is followed by
 * hide-state rules, an optional callback and a second UI update. refreshCache cancels pending
 * throttled and in-flight work before requesting a fresh list.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.DeviceListData
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IUIUpdater
import com.calverex.smart.device.list.api.util.ThrottleUpdate
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.device.list.data.business.IDeviceDataBusiness
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.thingsmart_device_detail.api.IPluginInfraredSubDevDisplayService
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceListUiHub(
    private val config: DeviceListConfig,
    private val dataContainer: BeanManager,
    private val uiUpdater: IUIUpdater,
    private val businessProxy: IDeviceDataBusiness,
) : HandlerThread("device_list"), ICacheUpdater {
    /**
     * Both mappers share the bean container and pass this hub as their cache updater; mappers
     * holds them in the order every pass visits them, devices before groups.
     */
    val homeMapper by lazy { DeviceDataMapper(businessProxy, dataContainer, this, config).apply { setOptions(MapperOptions.forDevices()) } }
    val roomMapper by lazy { GroupDataMapper(businessProxy, dataContainer, this, config).apply { setOptions(MapperOptions.forGroups()) } }
    private val mappers by lazy { arrayListOf<DeviceBeanRepository<*>>(homeMapper, roomMapper) }
    private val deviceService by lazy { serviceOf(AbsDeviceService::class) }
    private val deviceListService by lazy { serviceOf(AbsDeviceListService::class) }
    /**
     * getLooper() returns null until the thread is started, so this handler and the other
     * looper-bound helpers must first be touched after start(); onLooperPrepared is the earliest
     * such point.
     */
    val uiHandler by lazy { Handler(looper) }
    private val dataSourceUpdaterInstance by lazy { DeviceDataObserver(config.deviceListDataSourceProvider, config.relationManager, this, looper) }
    private val handlerUpdater by lazy { HandlerUiUpdater(looper, uiUpdater) }
    private val infraredService by lazy { serviceOf(IPluginInfraredSubDevDisplayService::class) }
    /**
     * Home id of the last accepted update; it starts at 0, so the first accepted source with a
     * non-zero home id clears the bean map instead of pruning it.
     */
    private var currentHomeId: Long = 0L
    private var updateJob: Job? = null
    /**
     * Deferreds of the latest heavy pass; a copy-on-write list lets refreshCache iterate it while
     * a pass may still be adding entries.
     */
    private val mapperJobList = CopyOnWriteArrayList<Deferred<Long>>()
    private val throttleUpdater by lazy {
        // Coalesces updateCache() requests on this looper with an interval of 500; each fired
        // update reloads the provider's current data source instead of reusing one passed by a
        // caller.
        ThrottledUpdater(looper, 500, "UiDataHub", object : ThrottleUpdate {
            override fun update() {
                logInfo("UiDataHub => notify cache update")
                updateCache(config.deviceListDataSourceProvider?.getDataSource())
            }
        })
    }

    private val relationUpdater by lazy {
        RelationDisplayListener(this, config.relationManager)
    }
    private val dataSourceUpdater by lazy { DataSourceUpdater(config, dataContainer, uiUpdater) }

    // Runs one mapper and resumes with the time it took in milliseconds.
    private suspend fun runMapperCoroutine(baseDataMapper: DeviceBeanRepository<*>, data: IDeviceListDataSource, fromRequest: Boolean) = suspendCancellableCoroutine<Long> {
        // Example: started at 1000 and finished at 1250 on the elapsed-realtime clock, the
        // continuation resumes with 250. The nested runBlocking holds this thread until
        // updateDeviceData returns, and the cancellation handler only logs when the continuation
        // had already been cancelled.
        val startTime = SystemClock.elapsedRealtime()
        runBlocking {
            baseDataMapper.updateDeviceData(data, fromRequest)
            it.resume(SystemClock.elapsedRealtime() - startTime) { e ->
                logInfo(
                    "UiDataHub => mappers coroutinescope fail" + e.message
                )
            }
        }
    }

    // Drops cached items that the data source no longer contains and reports them as removed.
    private fun updateMapperCache(dataSource: IDeviceListDataSource) {
        val allData = ArrayList<Any>()
        // Union of the ids that the mappers still find in the source; any bean whose id is absent
        // counts as stale.
        mappers.forEach { allData.addAll(it.collectIds(dataSource)) }
        val deleteDeviceIds = ArrayList<String>()
        val deleteRoomIds = ArrayList<Long>()

        val it = dataContainer.getMap().iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val homeItem = entry.value
            // Removal goes through the iterator so the map can change mid-walk; ids that are
            // neither device nor group ids leave the map but are not reported.
            if (!allData.contains(homeItem.id)) {
                it.remove()
                if (DeviceIdUtils.isDeviceId(homeItem.id)) {
                    deleteDeviceIds.add(homeMapper.resolveId(homeItem.id) as String)
                } else if (DeviceIdUtils.isGroupId(homeItem.id)) {
                    deleteRoomIds.add(roomMapper.resolveId(homeItem.id))
                }
            }
        }
        // Called even when both lists are empty.
        deviceService?.onItemsRemoved(deleteDeviceIds, deleteRoomIds)
    }


    private fun updateCacheInternal(
        source: IDeviceListDataSource?,
        fromRequest: Boolean,
        runnable: Runnable?,
    ) {
        logInfo("UiDataHub =>source :" + (source == null))
        // A null argument falls back to the provider's current source; if both are null nothing
        // changes.
        val deviceListDataSource: IDeviceListDataSource? = source
            ?: config.deviceListDataSourceProvider?.getDataSource()
        logInfo("UiDataHub =>data homeid :" + deviceListDataSource?.getHomeId())
        if (deviceListDataSource == null) {
            logInfo("UiDataHub => update cache error: unable to get device data source")
            return
        }
        val deviceRelationManager = deviceListService?.getDeviceListConfig()?.relationManager
        // A missing relation manager counts as home 0. Example: a source for home 5 while the
        // current home is 7 returns at once, leaving cache and UI untouched.
        val currentHomeId = deviceRelationManager?.getCurrentHomeId() ?: 0L
        if (deviceListDataSource.getHomeId() != currentHomeId) {
            logInfo("UiDataHub => update cache illegal: data source is not current home")
            return
        }

        val rooms = config.mockRoomProvider?.getRooms(deviceListDataSource)
        // Rooms are set on every accepted update, including null when no room provider is
        // configured.
        dataContainer.setRooms(rooms)
        logInfo("UiDataHub => room size " + (if (rooms != null) rooms.size else 0) + " ")

        // On a home switch the map is emptied instead of pruned, and the new id is recorded so
        // later updates for the same home prune.
        if (this.currentHomeId != currentHomeId) {
            dataContainer.getMap().clear()
            logInfo("UiDataHub =>  dataContainer list.size = " + dataContainer.getMap().size)
            logInfo("UiDataHub => change home--> updateUI updateSimpleInfoData fromRequest:$fromRequest")
            this.currentHomeId = currentHomeId
        } else {
            updateMapperCache(deviceListDataSource)
        }

        // Light pass: each mapper refreshes synchronously before the first UI update.
        mappers.forEach {
            it.refreshDeviceData(deviceListDataSource, fromRequest)
        }

        // Only the repository named GHADeviceListRepository applies its hide state before the
        // first UI update; all others wait for a successful heavy pass.
        config.minorDataRepositoryProvider?.getRepositories()?.find { it.name() == "GHADeviceListRepository" }?.applyHideState(dataContainer.getMap())

        //small data update
        uiUpdater.updateUI(fromRequest)

        //heavy data update
        runBlocking {
            // runBlocking around coroutineScope blocks the calling thread until the launched job
            // and its async children finish or are cancelled, so updateCacheInternal returns only
            // after the heavy pass.
            coroutineScope {
                updateJob = launch {
                    val startTime = System.currentTimeMillis()
                    var success = true
                    // Cleared so that refreshCache() cancels only this run's jobs.
                    mapperJobList.clear()
                    logInfo("UiDataHub => mappersUpdateDataCacheCoroutine start")
                    mappers.forEach {
                        val job = async {
                            runMapperCoroutine(it, deviceListDataSource, fromRequest)
                        }
                        mapperJobList.add(job)
                    }
                    try {
                        // Awaited in list order; an exception from any await, including
                        // cancellation, marks the pass failed and skips onDeviceReady, the
                        // remaining hide rules, the runnable and the second UI update.
                        mapperJobList.forEach {
                            val executeTime = it.await()
                            logInfo("UiDataHub => mappersUpdateDataCacheCoroutine each time $executeTime")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        success = false
                        logInfo("UiDataHub => mapperJob error finish updateUI")
                    }
                    logInfo("UiDataHub => mappersUpdateDataCacheCoroutine finish async cost ${System.currentTimeMillis() - startTime}")
                    if (!success) {
                        logInfo("UiDataHub => mappersUpdateDataCacheCoroutine fail")
                    } else {
                        logInfo("UiDataHub => updateDataCache updateUI ")
                        // onDeviceReady fires only for request-driven updates, after both mappers
                        // have finished.
                        if (fromRequest) {
                            businessProxy.onDeviceReady(homeMapper.mappedData(), roomMapper.mappedData())
                        }
                        config.minorDataRepositoryProvider?.getRepositories()?.filter { it.name() != "GHADeviceListRepository" }
                            ?.forEach { it.applyHideState(dataContainer.getMap()) }
                        // The caller's runnable runs only on success, after the hide rules and
                        // before the second UI update.
                        runnable?.run()

                        uiUpdater.updateUI(fromRequest)
                        logInfo("UiDataHub => finish updateUI ")
                    }
                }
            }
        }

    }

    private fun refreshDeviceList() {
        val deviceDataManager = serviceOf(AbsHomeCommonLogicService::class)
        // Asks the home logic service to run its device_list_refresh block with an empty
        // DeviceListData; nothing happens if the service is unavailable.
        deviceDataManager?.executeBlockEx("device_list_refresh", DeviceListData(ArrayList(ArrayList()), ArrayList()))
    }

    private fun unregisterServices() {
        infraredService?.unregisterDisplaySettingsListener(relationUpdater)
        deviceService?.unregisterDeviceListener(dataSourceUpdaterInstance)
        deviceService?.unregisterStatusListeners(handlerUpdater, handlerUpdater)
        deviceListService?.removeDeviceDataApplyListener(dataSourceUpdater)
    }

    fun updateCache(
        source: IDeviceListDataSource?,
        fromRequest: Boolean = false,
        runnable: Runnable? = null,
    ) {
        // The update never runs inline: it is posted through MainThreadPoster, so the runnable and
        // both UI updates happen later on that poster's thread.
        MainThreadPoster.post { updateCacheInternal(source, fromRequest, runnable) }
    }

    override fun refreshCache() {
        logInfo("UiDatahub -> clearUpdate")
        // Queued handler messages and the throttle are dropped first so no stale update starts.
        // The latest pass's mapper jobs and their parent are then cancelled, and only after that
        // is a fresh list requested on the common executor. Cancelling finished jobs has no
        // effect, so calling this while idle only triggers the refresh.
        uiHandler.removeCallbacksAndMessages(null)
        throttleUpdater.cancel()
        mapperJobList.forEach { it.cancel() }
        updateJob?.cancel()
        ThreadPools.commonExecutor().execute { refreshDeviceList() }
    }

    override fun updateCache() {
        // Calls from the main looper reach the throttler through MainThreadPoster; calls from any
        // other thread request the update directly.
        if(Looper.myLooper()== Looper.getMainLooper()){
            logInfo("updateCache in  DeviceListThread")
            MainThreadPoster.post { throttleUpdater.requestUpdate() }
        }else{
            logInfo("updateCache in own Thread")
            throttleUpdater.requestUpdate()
        }
    }

    override fun onLooperPrepared() {
        logInfo("UiDataHub => onLooperPrepared")
        // Listeners are registered only once the looper exists, since several of them are built on
        // it.
        deviceService?.registerDeviceListener(dataSourceUpdaterInstance)
        deviceService?.registerStatusListeners(handlerUpdater, handlerUpdater)
        infraredService?.registerDisplaySettingsListener(relationUpdater)
        deviceListService?.addDeviceDataApplyListener(dataSourceUpdater)
    }

    override fun quit(): Boolean {
        // Both quit variants unregister the listeners before the looper stops.
        unregisterServices()
        return super.quit()
    }

    override fun quitSafely(): Boolean {
        unregisterServices()
        return super.quitSafely()
    }


    fun loadDeviceList(
        callback: IDeviceRequestCallback?,
        useCache: Boolean,
        isOnlyCache: Boolean,
    ) {
        ThreadPools.requestExecutor().execute {
            // The request id is the elapsed-realtime clock as a string and ties the trace record
            // to the wrapped callback.
            val requestId = "${SystemClock.elapsedRealtime()}"
            TraceRecorderManager.recordTrace(true, requestId, false)
            config.deviceListDataSourceProvider.getDataApi()?.loadData(RequestCallbackWrapper(callback, businessProxy, requestId), useCache, isOnlyCache)
            // Event 16 is dispatched as soon as the loadData call returns, not when the callback
            // fires.
            config.minorDataRepositoryProvider?.getEventHandler()?.dispatchEvent(16)
        }
    }
}
