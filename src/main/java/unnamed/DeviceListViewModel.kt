/*
 * Runs the device list screen's actions: each action calls a repository method through
 * requestDataWithFlow, and the result comes back as a Loaded state for loading or as one-time
 * events such as Exit, toasts and dialogs. Device and group add or remove notifications from the
 * device service trigger a Reload event; the listener is registered in init and unregistered in
 * onCleared. Successful sort, bind, hide and show calls also set pending flags, and onCleared
 * turns those flags into homepage and device-data notifications. Deletion goes first through
 * confirmRemoval, which may ask the server about service status, then removeDevices, whose outcome
 * DeviceRemovedCallback reports.
 */
package unnamed

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.api.AbsHomepageService
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * 设备列表 ViewModel
 * 处理设备列表展示、管理操作
 */
class DeviceListViewModel(
    internal val repository: DeviceListRepository
) : MviViewModel<DeviceListState, DeviceListEvent, DeviceListAction>() {

    /** 是否有房间关系变化（待通知） */
    private var pendingRoomRelationChange = false

    /** 是否有设备数据刷新（待通知） */
    private var pendingDeviceDataRefresh = false

    /** 懒加载 homeId */
    private val homeIdLazy = lazy(HomeIdProvider)

    /** 懒加载设备列表配置 */
    private val deviceListConfigLazy = lazy(DeviceListConfigProvider)

    /** 设备服务监听（设备增删通知刷新列表） */
    private val deviceServiceListener = object : OnDeviceServiceListener {
        // Adding or removing devices or groups sends Reload. Name and share changes below send no
        // event, so the list is not reloaded for them.
        override fun onDevicesAdd(devicesIds: MutableList<String>?, isFromRoom: Boolean) {
            // 设备新增，刷新列表
            sendEvent(DeviceListEvent.Reload)
        }

        // A single removed device triggers a full Reload rather than dropping that item locally;
        // devId is not read.
        override fun onDeviceRemoved(devId: String) {
            // 设备移除，刷新列表
            sendEvent(DeviceListEvent.Reload)
        }

        override fun onGroupAdd(groupId: Long) {
            // 群组新增，刷新列表
            sendEvent(DeviceListEvent.Reload)
        }

        override fun onGroupDissolved(groupId: Long) {
            // 群组解散，刷新列表
            sendEvent(DeviceListEvent.Reload)
        }

        // Renames send nothing, so a shown name stays as it is until the next Reload.
        override fun onDeviceNameChanged(devId: String, newName: String) {
            // 设备名称变化
        }

        override fun onGroupNameChanged(groupId: Long, newName: String) {
            // 群组名称变化
        }

        override fun onShareDeviceChanged(shareDevList: MutableList<DeviceBean>?) {
            // 共享设备变化
        }

        override fun onShareGroupChanged(groupList: MutableList<GroupBean>?) {
            // 共享组变化
        }

        override fun onShareFamilyRemoved() {
            // 共享家庭移除
        }
    }

    /** 设备服务引用 */
    private var deviceService: AbsDeviceService? = null

    /** 全屋服务引用 */
    private var wholeHouseService: AbsWholeHouseService? = null

    /** 首页服务引用 */
    private var homepageService: AbsHomepageService? = null

    /**
     * Services are looked up once, when the view model is created; any lookup may yield null, and
     * the later calls on deviceService and homepageService go through safe calls, so a missing
     * service skips that step.
     */
    init {
        // The same listener object registered here is passed to unregisterDeviceListener in
        // onCleared.
        deviceService = ServiceLocator.getInstance()
            .getService(AbsDeviceService::class.java.name)

        // 注册设备监听
        deviceService?.registerDeviceListener(deviceServiceListener)

        wholeHouseService = ServiceLocator.getInstance()
            .getService(AbsWholeHouseService::class.java.name)

        homepageService = ServiceLocator.getInstance()
            .getService(AbsHomepageService::class.java.name)
    }

    /**
     * In this code the state leaves Init only through StateUpdater after a successful
     * GetDeviceList.
     */
    override fun createInitialState(): DeviceListState.Init = DeviceListState.Init

    /**
     * Every failure branch ignores a null message and turns a null code into an empty string.
     * Sorting, hiding and showing use ErrorToast. Loading, adding and binding use ConfirmDialog.
     */
    override fun handleAction(action: DeviceListAction) {
        when (action) {
            is DeviceListAction.GetDeviceList -> {
                // On success StateUpdater replaces whatever state exists with a Loaded state built
                // from the filtered list; the previous state is not consulted.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = DeviceListFetcher(action, this),
                    onSuccess = { data -> changeState(StateUpdater(this, data)) },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ConfirmDialog(code ?: "", msg))
                        }
                    }
                )
            }

            is DeviceListAction.DeleteDevice -> {
                // removeDevices runs only if confirmRemoval calls the lambda, either directly when
                // no service check is needed or from ServiceStatusCallback; when a RemoveTip is
                // sent instead, it is not called here.
                confirmRemoval(action.list) {
                    removeDevices(action.list)
                }
            }

            is DeviceListAction.AddToDiyHome -> {
                // Adding to the home sets no pending flag, so onCleared neither notifies the
                // homepage nor requests device data for this action.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = {
                        repository.addDevicesToHome(action.list)
                    },
                    onSuccess = {
                        sendEvent(DeviceListEvent.Exit)
                    },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ConfirmDialog(code ?: "", msg))
                        }
                    }
                )
            }

            is DeviceListAction.SortRoomDevice -> {
                // The flag is set before Exit, so when the view model is cleared the homepage is
                // told of the room change and device data is requested.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = {
                        repository.moveDevicesFromRoom(action.roomId, action.list)
                    },
                    onSuccess = {
                        pendingRoomRelationChange = true
                        sendEvent(DeviceListEvent.Exit)
                    },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ErrorToast(code ?: "", msg))
                        }
                    }
                )
            }

            is DeviceListAction.SortHomeDevice -> {
                // Same follow-up as room sorting: the flag defers the homepage and device-data
                // notifications to onCleared.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = {
                        repository.sortDevices(action.homeId, action.list)
                    },
                    onSuccess = {
                        pendingRoomRelationChange = true
                        sendEvent(DeviceListEvent.Exit)
                    },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ErrorToast(code ?: "", msg))
                        }
                    }
                )
            }

            is DeviceListAction.HideDevice -> {
                // Hiding sets only pendingDeviceDataRefresh, so onCleared requests device data
                // without calling onRoomRelationChanged; hide and show use the current home id,
                // not one carried by the action.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = {
                        repository.hideDevices(getHomeId(), action.list)
                    },
                    onSuccess = {
                        pendingDeviceDataRefresh = true
                        sendEvent(DeviceListEvent.HiddenInRoom(action.list))
                    },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ErrorToast(code ?: "", msg))
                        }
                    }
                )
            }

            is DeviceListAction.ShowDevice -> {
                // Mirrors HideDevice, with ShownInList as the success event.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = {
                        repository.showDevices(getHomeId(), action.list)
                    },
                    onSuccess = {
                        pendingDeviceDataRefresh = true
                        sendEvent(DeviceListEvent.ShownInList(action.list))
                    },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ErrorToast(code ?: "", msg))
                        }
                    }
                )
            }

            is DeviceListAction.BindRoomDevice -> {
                // Moving devices into a room counts as a room relation change; the success event
                // carries the room id and the same list that was sent.
                requestDataWithFlow(
                    deferred = true,
                    fetcher = {
                        repository.moveDevicesToRoom(action.roomId, action.list)
                    },
                    onSuccess = {
                        pendingRoomRelationChange = true
                        sendEvent(DeviceListEvent.RemovedFromRoom(action.roomId, action.list))
                    },
                    onFailure = { code, msg ->
                        if (msg != null) {
                            sendEvent(DeviceListEvent.ConfirmDialog(code ?: "", msg))
                        }
                    }
                )
            }
        }
    }

    /**
     * Flags set by earlier successes are acted on once, here. Example: after SortHomeDevice and
     * then HideDevice both flags are true, so onRoomRelationChanged runs once and device data is
     * requested once.
     */
    override fun onCleared() {
        super.onCleared()
        // 通知首页刷新
        if (pendingRoomRelationChange) {
            homepageService?.onRoomRelationChanged()
        }
        // Either flag triggers the data request, so a room change alone also refreshes device
        // data.
        if (pendingDeviceDataRefresh || pendingRoomRelationChange) {
            val deviceDataApi = serviceOf<AbsDeviceDataService>()?.O1()
            deviceDataApi?.requestData()
        }
        // 注销设备监听
        deviceService?.unregisterDeviceListener(deviceServiceListener)
    }

    /**
     * 确认删除设备（检查订阅服务）
     */
    fun confirmRemoval(
        deviceRemovedList: List<DeviceItemUIBean>,
        callback: () -> Unit
    ) {
        // Ids are gathered into one comma-separated string; if it stays empty, no item needs a
        // service check.
        var subDevIds = ""

        for (item in deviceRemovedList) {
            // Items that the core proxy cannot resolve, or all items when the proxy is null, are
            // skipped before the group and share test.
            val deviceCoreProxy = getDeviceListConfig().deviceCoreProxy
            val deviceBean = deviceCoreProxy?.getDeviceBean(item.id) ?: continue
            // Groups and shared devices are left out of the check but remain in deviceRemovedList,
            // so they are still passed on to removal.
            if (item.isGroup || item.isShare) continue

            // 子设备处理
            subDevIds = subDevIds + deviceBean.devId + ","
            // For a gateway, its non-shared sub-devices are appended after it so they are checked
            // too. Example: gateway g1 with sub-device s1 and shared s2 gives "g1,s1,".
            if (isGatewayDevice(deviceBean)) {
                val subDeviceList = getSubDevices(deviceBean.devId)
                if (!subDeviceList.isNullOrEmpty()) {
                    for (subDevBean in subDeviceList) {
                        if (!subDevBean.isShare) {
                            subDevIds = subDevIds + subDevBean.devId + ","
                        }
                    }
                }
            }
        }

        // The trailing comma is trimmed, turning "g1,s1," into "g1,s1". With nothing collected,
        // for instance only groups or shares, the callback runs at once without a network check.
        if (subDevIds.isNotEmpty()) {
            subDevIds = subDevIds.substring(0, subDevIds.length - 1)
            val request = ServiceStatusChecker()
            // The home id is sent as a string; ServiceStatusCallback then either runs callback or
            // sends RemoveTip.
            request.check(
                getHomeId().toString(),
                subDevIds,
                ServiceStatusCallback(callback, this, deviceRemovedList)
            )
        } else {
            callback()
        }
    }

    /**
     * 删除设备
     */
    private fun removeDevices(deviceRemovedList: List<DeviceItemUIBean>) {
        // Loading is turned off again by DeviceRemovedCallback when onRemoveFinished has at least
        // one failed or removed item.
        setLoading(MviLoadingState.Toggle(true))

        // Each UI item becomes a DeviceRemovedBean keeping its id and group flag, in input order;
        // groups and shares are included here, unlike in the status check.
        val removeList = mutableListOf<DeviceRemovedBean>()
        for (item in deviceRemovedList) {
            val deviceRemoved = DeviceRemovedBean()
            deviceRemoved.isGroup = item.isGroup
            deviceRemoved.devOrGroupId = item.id
            removeList.add(deviceRemoved)
        }

        // If the service, its configuration or deviceRemoveApi is null, the safe calls skip
        // removal and DeviceRemovedCallback is never invoked.
        val deviceListService = serviceOf<AbsDeviceListService>()
        val deviceListConfig = deviceListService?.O1()
        deviceListConfig?.deviceRemoveApi?.removeDevices(
            removeList,
            DeviceRemovedCallback(deviceRemovedList, this)
        )
    }

    /**
     * 过滤设备列表
     */
    internal fun filterDeviceList(result: List<DeviceItemUIBean>): List<DeviceItemUIBean> {
        DeviceManagementLogger.debug("before filterList size:${result.size}")
        val deviceDataService = serviceOf<AbsDeviceDataService>()
        deviceDataService?.O1()
        val deviceListService = serviceOf<AbsDeviceListService>()
        val deviceListConfig = deviceListService?.O1()
        // Without a configuration or filter, homeUIItemFilter is null and every item is kept.
        val homeUIItemFilter = deviceListConfig?.homeUIItemFilter

        val filteredList = mutableListOf<DeviceItemUIBean>()
        for (item in result) {
            // Keys are prefixed by kind, so a group and a device with the same id are looked up
            // separately. Example: group 12 is checked as "group-12", device 12 as "dev-12".
            val key = if (item.isGroup) {
                "group-${item.id}"
            } else {
                "dev-${item.id}"
            }
            // Input order is kept; only items that the filter reports as not shown are dropped.
            val visible = homeUIItemFilter?.isShown(key) ?: true
            if (visible) {
                filteredList.add(item)
            }
        }
        DeviceManagementLogger.debug("after filterList size:${filteredList.size}")
        return filteredList
    }

    /** 获取设备列表配置 */
    private fun getDeviceListConfig(): DeviceListConfig {
        // The first read runs DeviceListConfigProvider and keeps its value for the life of the
        // view model.
        return deviceListConfigLazy.value
    }

    /** 获取 homeId */
    internal fun getHomeId(): Long = homeIdLazy.value

    /** 获取子设备列表 */
    private fun getSubDevices(devId: String): List<DeviceBean>? {
        val plugin = PluginManager.service(IThingDevicePlugin::class.java)
        // Returns null when the plugin or its cache manager is absent; confirmRemoval treats null
        // the same as an empty list.
        if (plugin == null || plugin.devListCacheManager == null) {
            return null
        }
        return plugin.devListCacheManager.getSubDevList(devId)
    }

    /** 检查设备是否在移除列表中 */
    internal fun containsRemovedDevice(device: DeviceItemUIBean, devIds: List<DeviceRemovedBean>): Boolean {
        // Linear scan that stops at the first match; only ids are compared, not the group flag.
        for (removedBean in devIds) {
            if (removedBean.devOrGroupId == device.id) {
                return true
            }
        }
        return false
    }

    /** 判断是否为网关设备 */
    private fun isGatewayDevice(deviceBean: DeviceBean): Boolean {
        // A device counts as a gateway when its communicationId equals its own devId
        // (TextUtils.equals also treats two nulls as equal) and protocolAttribute is positive.
        return TextUtils.equals(
            deviceBean.communicationId,
            deviceBean.devId
        ) && deviceBean.protocolAttribute > 0
    }
}
