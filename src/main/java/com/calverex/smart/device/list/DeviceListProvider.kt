/*
 * Connects the home page's device data to a room pager whose pages are served by roomAdapter.
 * onCreate reads the config and registers with the device, theme and home logic services. It
 * stores the shared data source that onViewCreated later uses to find the ViewPager2, so onCreate
 * must run first. Home data observers hand room and device lists to onDataUpdate, which applies
 * them to roomAdapter, or clear the view when both lists are empty. DeviceListCounter is shared by
 * all instances: it numbers each new provider on create and tells onDestroy whether any remain.
 */
package com.calverex.smart.device.list

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.runOnUiThread
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListData
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallbackWithError
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceInitializeService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.ListenersHolder
import com.calverex.smart.device.list.api.util.DeviceListUiRecorder
import com.calverex.smart.device.list.manager.ExposureLifecycleObserver
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.theme.api.AbsThemeService
import com.calverex.smart.theme.api.ThemeCallback
import unnamed.DataSourceType
import unnamed.DeviceListCounter
import unnamed.DeviceListDataCache
import unnamed.DeviceLoadingController
import unnamed.DeviceState
import unnamed.DeviceUiListenerHub
import unnamed.GlobalLoadingDialog
import unnamed.PageCallbackHolder
import unnamed.RoomAdapter
import unnamed.ShareDataSourceSupplier
import unnamed.ThreadPools
import unnamed.TraceRecorderManager
import unnamed.ViewPagerRefresher
import unnamed.logInfo

class DeviceListProvider : LifecycleProvider(), OnDataReady, ListenersHolder, IScroller {

    /**
     * Looked up lazily and may be null. The `!!` uses in roomAdapter and ScrollListener require it
     * to be present by the time they run.
     */
    private val deviceListService: AbsDeviceListService? by lazy {
        serviceOf(AbsDeviceListService::class)
    }

    private val scrollListener: ScrollListener by lazy {
        ScrollListener(this)
    }

    private val loadingController by lazy {
        DeviceLoadingController(this)
    }

    private val viewPagerRefresher by lazy {
        ViewPagerRefresher()
    }

    /**
     * Built on first access, which needs mIContainer, its fragment and deviceListService to be
     * non-null at that moment; onResume, onViewCreated, clearView and onDataUpdate all trigger it.
     */
    private val roomAdapter: RoomAdapter by lazy {
        RoomAdapter(
            mIContainer!!.fragment!!,
            deviceListService!!.O1().deviceListStyleProvider,
            this,
            scrollListener,
            this
        )
    }

    private val dataReadyCallback: DataReadyCallback by lazy {
        DataReadyCallback(this)
    }

    private var dataApplyListener: IDeviceDataApplyListener? = null

    /**
     * On a UI mode change it stops loading and empties the rooms first, then invokes the refresh
     * action with both flags true.
     */
    private val themeCallback = object : ThemeCallback {
        override fun onUiModeChanged(isDark: Boolean) {
            super.onUiModeChanged(isDark)
            logInfo("DeviceListProvider ---> onUiModeChanged  $isDark")
            clearView()
            deviceListService?.O1()?.refreshAction?.a(true, true)
        }
    }

    /**
     * pager stays null until onViewCreated finds it, so calls made before then change nothing.
     */
    private fun changeViewVisibility(error: Boolean) {
        logInfo("changeViewVisibility => error:$error")
        pager?.visibility = if (error) View.GONE else View.VISIBLE
    }

    private fun clearView() {
        loadingController.stopLoading()
        logInfo("DeviceListProvider => clearView")
        roomAdapter.clearRooms()
    }

    /**
     * Order matters: loading stops, the listener sees the unfiltered lists, the pager is shown and
     * the container refreshed, then filtered rooms are applied and the listener is told
     * afterwards.
     */
    fun onDataUpdate(rooms: List<IRoomUIBean>, devices: List<HomeItemUIBean>) {
        loadingController.stopLoading()
        dataApplyListener?.beforeDataApply(rooms, devices)
        changeViewVisibility(false)
        refreshContainer()
        logInfo("DeviceListProvider => onDataUpdate")
        // onlyShowAllDevice is nullable, so comparing with true treats null as false. For rooms
        // with ids -1, 5 and 7 only room -1 is kept; devices are never filtered.
        val applyRooms = if (onlyShowAllDevice == true) {
            rooms.filter { it.id == -1L }
        } else {
            rooms
        }
        roomAdapter.updateRoomsAndDevices(applyRooms, devices)
        dataApplyListener?.afterDataApplied()
    }

    fun refreshContainer() {
        mIContainer?.refreshProvider(this)
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {}

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return roomAdapter
    }

    /**
     * Always scrolls the container to the top; the delayed pager refresh runs only when
     * shouldCheck is true.
     */
    override fun checkScroll(shouldCheck: Boolean) {
        mIContainer?.scrollToTop()
        if (shouldCheck) {
            viewPagerRefresher.refreshDelayed(pager)
        }
    }

    private var pager: ViewPager2? = null
    /**
     * Set in onCreate and read in onViewCreated to reach the ViewPager2.
     */
    private var dataSource: ShareDataSourceSupplier<PageCallbackHolder, String>? = null

    override fun onCreate(context: Context?, container: IContainer?, extParam: ExtParam) {
        super.onCreate(context, container, extParam)
        // config is nullable, so the flag becomes null when no config is given.
        onlyShowAllDevice = extParam.config?.getBooleanValue("isOnlyShowAllDevice")

        // Paired with onDeviceListDestroyed in onDestroy; the returned value is passed on to the
        // list service.
        val instance = DeviceListCounter.onDeviceListCreated()
        logInfo("DeviceListProvider => onCreate, instance $instance")
        TraceRecorderManager.startDefaultRecorder()

        serviceOf(AbsDeviceInitializeService::class)?.initialize()
        serviceOf(AbsDeviceDataService::class)?.K1(dataReadyCallback)
        deviceListService?.U1(context!!, this, this, instance)

        (container?.dataSourceManager?.getDataSource(DataSourceType::class.java)).also {
            dataSource = it
        }

        serviceOf(AbsHomeCommonLogicService::class)?.also {
            // The third argument comes from the "onlyResume" config and defaults to false when
            // absent.
            it.addDataObserver<DeviceListData>(
                "device_list_refresh",
                this,
                extParam.config?.getBooleanValue("onlyResume") ?: false
            ) { data ->
                // The list arrives on the data thread; the pages are views, drawn on the main one.
                runOnUiThread {
                    // Data is applied if either list has entries; only when both are empty is the
                    // view cleared.
                    if (data.rooms.isNotEmpty() || data.list.isNotEmpty()) {
                        onDataUpdate(data.rooms, data.list)
                    } else {
                        clearView()
                    }
                }
            }

            // This second observer exists only in all-devices mode and only when the whole-house
            // service reports support.
            if (onlyShowAllDevice == true) {
                serviceOf(AbsWholeHouseService::class)?.let { service ->
                    if (service.isSupportWholeHouse()) {
                        L.i("DeviceListProvider", "add home_adv_refresh")
                        // 刷新设备列表通知
                        it.addDataObserver<Any?>("home_adv_refresh", this) {
                            L.i("DeviceListProvider", "home_adv_refresh - set deviceListData ")
                            // The event payload is ignored; the latest lists are read from
                            // DeviceListDataCache and applied with the same empty check.
                            DeviceListDataCache.currentData().let { it ->
                                if (it.rooms.isNotEmpty() || it.list.isNotEmpty()) {
                                    onDataUpdate(it.rooms, it.list)
                                } else {
                                    clearView()
                                }
                            }
                        }
                    }
                }
            }
        }

        MeshStatusHandler(this)

        // The recorder observes this provider's lifecycle from its init block and unregisters
        // itself from the hub on destroy.
        DeviceUiListenerHub.register(object : DeviceListUiRecorder() {
            init {
                this@DeviceListProvider.lifecycle.addObserver(this)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                DeviceUiListenerHub.unregister(this)
            }
        })

        deviceListService?.O1()?.deviceListStateHolder?.switchState(DeviceState.STATE_ACC_1, "start")

        // The same themeCallback object is passed to the theme service again in onDestroy.
        serviceOf(AbsThemeService::class)?.N1(themeCallback)
    }

    /**
     * Initialised at construction, before onCreate runs, and overwritten there from the config.
     */
    private var onlyShowAllDevice: Boolean? = false

    override fun onDestroy() {
        super.onDestroy()
        serviceOf(AbsThemeService::class)?.O1(themeCallback)

        // The counter returns how many providers remain. With two open, the first destroy gives 1
        // and skips this; the second gives 0 and calls b2 with null, whereas onResume passes
        // roomAdapter.
        if (DeviceListCounter.onDeviceListDestroyed() == 0) {
            deviceListService?.b2(null)
        }
        loadingController.stopLoading()
        serviceOf(AbsDeviceDataService::class)?.P1(dataReadyCallback)
        logInfo("DeviceListProvider => onDestroy")
    }

    override fun onResume() {
        super.onResume()
        deviceListService?.b2(roomAdapter)
    }

    override fun onViewCreated() {
        logInfo("DeviceListProvider => onViewCreated")
        // Any null link in the chain leaves pager null, and then no switcher, page callback or
        // exposure observer is attached.
        pager = dataSource?.get()?.getViewPager()?.also {
            roomAdapter.setSwitcher(PagerSwitcher(it))
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Forwards the selected page index to the adapter.
                    roomAdapter.selectPage(position)
                }
            })
            lifecycle.addObserver(ExposureLifecycleObserver(it))
        }
    }

    class ScrollListener(private val provider: DeviceListProvider) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Both scroll callbacks need deviceListService to be non-null.
            provider.deviceListService!!.S1(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            provider.deviceListService!!.T1(recyclerView, dx, dy)
        }
    }

    class DataReadyCallback(private val provider: DeviceListProvider) :
        OnDeviceDataReadyCallbackWithError {
        override fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>) {

        }

        /**
         * A null code skips the page count error report. The pager is hidden only when the adapter
         * holds no items, so after an error with 0 items it becomes GONE, while an already filled
         * list stays visible.
         */
        override fun onError(code: String?, message: String?) {
            // The callback may come off the main thread, so the views are changed on the UI thread.
            runOnUiThread {
                code?.let {
                    serviceOf(AbsPageCountService::class)?.processEndError("device-list")
                }
                provider.refreshContainer()
                // 如果没有布局，需要隐藏掉layout
                provider.changeViewVisibility(provider.roomAdapter.itemCount == 0)
                when (code) {
                    "1203430" -> {
                    }

                    "1203431" -> {
                    }

                    else -> {
                    }
                }
            }
        }

    }

    /**
     * Wraps the pager so roomAdapter can receive it through setSwitcher in onViewCreated.
     */
    class PagerSwitcher(private val pager: ViewPager2) : Switcher

    override fun reloadProvider() {

    }

    override fun setDataApplyListener(listener: IDeviceDataApplyListener) {
        this.dataApplyListener = listener
    }

    /**
     * isInit drives both flags: reloadProvider(true) shows the global loading dialog and passes
     * cache true to the refresh action.
     */
    override fun reloadProvider(isInit: Boolean) {
        reloadData(isInit, isInit)
    }

    /**
     * animation controls only the global dialog. loadingController starts in every case and is
     * stopped by onDataUpdate, clearView or onDestroy.
     */
    private fun reloadData(animation: Boolean, cache: Boolean) {
        if (animation) {
            GlobalLoadingDialog.showLoading(mContext)
        }
        loadingController.startLoading()
        deviceListService?.O1()?.refreshAction?.a(cache, false)
    }
}
