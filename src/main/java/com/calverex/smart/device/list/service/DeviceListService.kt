/*
 * Acts as the device-list service. Scroll, container-visibility, room-list, data-apply and
 * list-view-change events go to lazily created dispatchers that hold the registered listeners.
 * Style and current-room queries go to a bound DeviceInfoHolder, and UI refresh goes to a bound
 * IUIUpdater. Startup needs two events: providerCreated waits for the lifecycle's onCreate to
 * register logic blocks and build a start action, and onPipelineInitialized sets the initialized
 * flag. Whichever event comes second runs the start action, which executes the
 * "device_list_provider_created" block and, when pipeInstanceCount is at most 1, starts loading
 * device data.
 */
package com.calverex.smart.device.list.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.DeviceListLogicRegistrar
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ProviderState
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceInitializeService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.DeviceInfoHolder
import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener
import com.calverex.smart.device.list.api.ui.IDevListViewChangeListener
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.IRoomListChangeListener
import com.calverex.smart.device.list.api.ui.IUIUpdater
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ContainerVisibilityDispatcher
import unnamed.DevListViewChangeDispatcher
import unnamed.DeviceDataApplyDispatcher
import unnamed.RoomListChangeDispatcher
import unnamed.ScrollDispatcher
import unnamed.logInfo

@ThingService
class DeviceListService : AbsDeviceListService() {

    // Deferred until the pipeline reports it is initialized
    private var pendingStartAction: Runnable? = null

    /**
     * Set by bindUIUpdater; while null, refreshUI does nothing.
     */
    private var uiUpdater: IUIUpdater? = null

    /**
     * Source of the style manager and current room; while null, style calls do nothing,
     * isDeviceStyleSwitched returns false and getCurrentRoom returns null.
     */
    private var deviceInfoHolder: DeviceInfoHolder? = null

    /**
     * Set to true only by onPipelineInitialized and never reset in this class; onDeviceListCreated
     * reads it to decide whether to run the start action now or leave it pending.
     */
    private var initialized = false

    /**
     * Each dispatcher is built on first use, so registering or removing a listener, or forwarding
     * an event, creates it if needed.
     */
    private val recyclerScrollDispatcher: ScrollDispatcher by lazy {
        ScrollDispatcher()
    }

    private val containerVisibilityDispatcher: ContainerVisibilityDispatcher by lazy {
        ContainerVisibilityDispatcher()
    }

    private val roomListDispatcher: RoomListChangeDispatcher by lazy {
        RoomListChangeDispatcher()
    }

    private val dataApplyDispatcher: DeviceDataApplyDispatcher by lazy {
        DeviceDataApplyDispatcher()
    }

    private val devListViewDispatcher: DevListViewChangeDispatcher by lazy {
        DevListViewChangeDispatcher()
    }

    override fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerScrollDispatcher.addListener(listener)
    }

    override fun removeScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerScrollDispatcher.removeListener(listener)
    }

    override fun addDevListViewChangeListener(listener: IDevListViewChangeListener) {
        devListViewDispatcher.addListener(listener)
    }

    override fun removeDevListViewChangeListener(listener: IDevListViewChangeListener) {
        devListViewDispatcher.removeListener(listener)
    }

    override fun addRoomListChangeListener(listener: IRoomListChangeListener) {
        roomListDispatcher.addListener(listener)
    }

    override fun removeRoomListChangeListener(listener: IRoomListChangeListener) {
        roomListDispatcher.removeListener(listener)
    }

    override fun addDeviceDataApplyListener(listener: IDeviceDataApplyListener) {
        dataApplyDispatcher.addListener(listener)
    }

    override fun removeDeviceDataApplyListener(listener: IDeviceDataApplyListener) {
        dataApplyDispatcher.removeListener(listener)
    }

    override fun addContainerVisibilityListener(listener: IContainerVisibilityListener) {
        containerVisibilityDispatcher.addListener(listener)
    }

    override fun removeContainerVisibilityListener(listener: IContainerVisibilityListener) {
        containerVisibilityDispatcher.removeListener(listener)
    }

    /**
     * Only registers a lifecycle observer; the real setup waits for onCreate. Androidx Lifecycle
     * brings a newly added observer up to the owner's current state, so onCreate also fires for an
     * owner that is already created.
     */
    override fun providerCreated(context: Context, lifecycleOwner: LifecycleOwner, holder: ListenersHolder, pipeInstanceCount: Int) {
        val observer = object : SimpleLifecycleWrapper() {

            override fun onCreate(owner: LifecycleOwner) {
                logInfo("DeviceListService => onCreate, instance:$pipeInstanceCount")
                onDeviceListCreated(context, owner, pipeInstanceCount)
            }

        }
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    /**
     * Registers logic blocks, then builds the start action only if AbsHomeCommonLogicService
     * resolves; if it does not, nothing is deferred and onPipelineInitialized has nothing to run.
     */
    private fun onDeviceListCreated(context: Context, lifecycleOwner: LifecycleOwner, pipeInstanceCount: Int) {
        DeviceListLogicRegistrar().registerLogicBlocks(context, lifecycleOwner)
        logInfo("DeviceListService => onDeviceListCreated")
        serviceOf(AbsHomeCommonLogicService::class)?.let { absHomeLogicService ->
            this.pendingStartAction = Runnable {
                absHomeLogicService.executeBlockEx("device_list_provider_created", ProviderState(context, lifecycleOwner, getDeviceListConfig(), pipeInstanceCount))
                // Example: the first pipe instance, with count 1, calls initDeviceData; a second
                // instance, with count 2, only fires the provider-created block and reuses the
                // data already loaded.
                if (pipeInstanceCount <= 1) {
                    val dataService = serviceOf(AbsDeviceDataService::class)
                    dataService?.initDeviceData(context, getDeviceListConfig(), lifecycleOwner)
                }
            }

            // When the pipeline was initialized first, the "device_list_service_created" block
            // runs with a new empty builder, before the start action below.
            if (initialized) {
                logInfo("DeviceListService => init after provider created")
                absHomeLogicService.executeBlockEx("device_list_service_created", DeviceListConfig.Builder())
            }

            // Runs and clears the action immediately when initialized; otherwise it stays pending
            // for onPipelineInitialized.
            if (initialized) {
                pendingStartAction?.run()
                pendingStartAction = null
            } else {
                logInfo("DeviceListService => pipeline is not initialized")
            }
        }
    }

    override fun onPipelineInitialized(config: DeviceListConfig.Builder) {
        initialized = true
        if (pendingStartAction != null) {
            // Posting runs the action later on the main thread, not inside this call, whatever
            // thread reports initialization.
            Handler(Looper.getMainLooper()).post { pendingStartAction?.run() }
        }
    }

    override fun bindUIUpdater(updater: IUIUpdater?) {
        this.uiUpdater = updater
    }

    override fun bindDeviceInfoHolder(deviceInfoHolder: DeviceInfoHolder?) {
        this.deviceInfoHolder = deviceInfoHolder
        // Makes dataApplyDispatcher the holder's data-apply listener, so listeners added through
        // addDeviceDataApplyListener receive its data-apply events.
        this.deviceInfoHolder?.getListenersHolder()?.setDataApplyListener(dataApplyDispatcher)
    }

    override fun getDeviceListConfig(): DeviceListConfig {
        // Throws NullPointerException if AbsDeviceInitializeService cannot be resolved; the
        // service is looked up again on every call.
        return serviceOf(AbsDeviceInitializeService::class)!!.getDeviceListConfigBuilder().config
    }

    override fun switchDeviceStyle() {
        deviceInfoHolder?.getStyleManager()?.switchStyle()
    }

    override fun isDeviceStyleSwitched(): Boolean {
        if (deviceInfoHolder == null) {
            return false
        }

        // False when the holder has no style manager.
        return deviceInfoHolder!!.getStyleManager()?.isStyleSwitched() ?: false
    }

    override fun getCurrentRoom(): IRoomUIBean? {
        return deviceInfoHolder?.getCurrentRoom()
    }

    override fun setContainerVisible(visible: Boolean) {
        logInfo("DeviceListService => containerVisible:$visible")
        containerVisibilityDispatcher.notifyVisibilityChanged(visible)
    }

    override fun refreshUI() {
        // Calls the bound updater with false on each refresh.
        uiUpdater?.updateUI(false)
    }

    /**
     * Scroll callbacks arrive here and are forwarded to every listener added through
     * addScrollListener.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerScrollDispatcher.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recyclerScrollDispatcher.onScrollStateChanged(recyclerView, newState)
    }

    /**
     * The list is passed to the room-list dispatcher as given, without copying or filtering.
     */
    override fun notifyRoomListChanged(list: List<IRoomUIBean>) {
        roomListDispatcher.notifyRoomListChanged(list)
    }


}
