package com.calverex.smart.device.list.data

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDataUpdateListener
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallbackWithError
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.base.R
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.thingmodule_annotation.ThingService
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.DeviceDataObserver
import unnamed.ServiceLocator
import unnamed.logInfo

/**
 * The home's device list data: loads the current home's devices and groups through the home SDK,
 * keeps the list's items made of them (the home's rooms, and a card per device "dev-<devId>" and
 * group "group-<groupId>"), and tells the change listener first, then the data listeners, then
 * (for a load from the cloud, or the cache taken again after the home changed) the ready callbacks.
 */
@ThingService
class DeviceDataService : AbsDeviceDataService() {

    private val listeners = CopyOnWriteArrayList<IDataUpdateListener>()
    private val readyCallbacks = CopyOnWriteArrayList<OnDeviceDataReadyCallback>()
    @Volatile
    private var changeListener: IDataUpdateListener? = null
    private val dataApi = DeviceDataApi(this)

    override fun getDeviceDataApi(): IDeviceDataApi = dataApi

    override fun initDeviceData(context: Context, config: DeviceListConfig, lifecycleOwner: LifecycleOwner) {
        dataApi.loadData(null, true, false)
    }

    override fun addDataListener(listener: IDataUpdateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun setDataChangeListener(listener: IDataUpdateListener) {
        changeListener = listener
    }

    override fun registerDeviceDataReadyCallback(callback: OnDeviceDataReadyCallback) {
        if (!readyCallbacks.contains(callback)) readyCallbacks.add(callback)
    }

    override fun unregisterDeviceDataReadyCallback(callback: OnDeviceDataReadyCallback) {
        readyCallbacks.remove(callback)
    }

    internal fun notifyDataUpdate(container: IDeviceUIDataContainer, fromRequest: Boolean) {
        changeListener?.onDataUpdate(container, fromRequest)
        listeners.forEach { it.onDataUpdate(container, fromRequest) }
    }

    internal fun notifyReady(devices: List<DeviceBean>, groups: List<GroupBean>) {
        readyCallbacks.forEach { it.onDeviceReady(devices, groups) }
    }

    internal fun notifyError(code: String?, message: String?) {
        readyCallbacks.forEach { (it as? OnDeviceDataReadyCallbackWithError)?.onError(code, message) }
    }
}

/**
 * The items of the current home's list: its rooms in the home's order, and the cards by id.
 */
internal class DeviceItemContainer : IDeviceUIDataContainer {

    @Volatile
    private var rooms: List<RoomUIBean> = emptyList()
    @Volatile
    private var items: Map<String, HomeItemUIBean> = emptyMap()

    override fun getRoomList(): List<RoomUIBean> = rooms

    override fun getMap(): Map<String, HomeItemUIBean> = items

    /**
     * Rebuilds the rooms and cards from a home: its own devices and groups, then those shared with it. The rooms begin
     * with the page of all devices (id -1, where the room filter puts the cards in no room of the home).
     */
    fun rebuild(home: HomeBean) {
        val roomNames = HashMap<Long, String?>()
        val all = RoomUIBean().apply {
            id = -1
            name = ServiceLocator.getApplication().getString(R.string.default_room_name)
            relationId = home.homeId.toString()
        }
        rooms = listOf(all) + home.rooms.sortedBy { it.displayOrder }.map { room ->
            roomNames[room.roomId] = room.name
            RoomUIBean().apply {
                id = room.roomId
                name = room.name
                relationId = home.homeId.toString()
            }
        }
        val cards = LinkedHashMap<String, HomeItemUIBean>()
        (home.deviceList + home.sharedDeviceList).forEach { device ->
            cards[DEVICE_PREFIX + device.devId] = HomeItemUIBean().apply {
                id = DEVICE_PREFIX + device.devId
                name = device.name
                iconUrl = device.iconUrl
                isOnline = device.isOnline
                isShared = device.isShare
                isBluetooth = device.isBluetooth
                room = device.roomId.toString()
                roomName = roomNames[device.roomId]
                switchStatus = switchStatusOf(device.devId)
            }
        }
        (home.groupList + home.sharedGroupList).forEach { group ->
            cards[GROUP_PREFIX + group.id] = HomeItemUIBean().apply {
                id = GROUP_PREFIX + group.id
                name = group.name
                iconUrl = group.iconUrl
                isGroup = true
                isOnline = group.isOnline
                isShared = home.sharedGroupList.contains(group)
                room = group.roomId.toString()
                roomName = roomNames[group.roomId]
                switchStatus = switchStatusOf(group.id.toString())
            }
        }
        items = cards
    }

    /** The card's switch, from the device's (or group's) data points: 1 on, -1 off, 0 none. */
    private fun switchStatusOf(id: String): Int =
        serviceOf<AbsDeviceService>()?.getDeviceDpParser(id)?.switchDp?.switchStatus ?: 0

    companion object {
        const val DEVICE_PREFIX = "dev-"
        const val GROUP_PREFIX = "group-"
    }
}

/**
 * Loads the current home (the family service's) and answers the list's questions about it.
 */
internal class DeviceDataApi(private val service: DeviceDataService) : IDeviceDataApi, ICacheUpdater {

    @Volatile
    private var home: HomeBean? = null
    private val container = DeviceItemContainer()

    private fun currentHomeId(): Long = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0L

    private fun sourceOf(bean: HomeBean) = object : IDeviceListDataSource {
        override fun getHomeBean(): HomeBean = bean
    }

    /** Redraws the cards on a device's reports (data points, online state). */
    private val reports = object : OnDeviceStatusListener {
        override fun onDpUpdate(devId: String, dps: String) = refresh()
        override fun onStatusChanged(devId: String, online: Boolean) = refresh()
        override fun onDevInfoUpdate(devId: String) {}
    }

    /** Listens afresh, through the device service, to each device of the home (a device id may come back on another account). */
    private fun watch(bean: HomeBean) = synchronized(reports) {
        serviceOf<AbsDeviceService>()?.run {
            unregisterDeviceStatusListener(reports, null)
            registerDeviceStatusListener(reports, (bean.deviceList + bean.sharedDeviceList).map { it.devId })
        }
    }

    /** A device or group added, removed or renamed (told to the device service) redraws the cards from the home's data. */
    private val changes by lazy {
        DeviceDataObserver(null, null, this, Looper.getMainLooper()).also { serviceOf<AbsDeviceService>()?.registerDeviceListener(it) }
    }

    override fun refreshCache() = requestData()

    private fun apply(bean: HomeBean, fromRequest: Boolean) {
        home = bean
        changes
        watch(bean)
        container.rebuild(bean)
        service.notifyDataUpdate(container, fromRequest)
        if (fromRequest) {
            service.notifyReady(bean.deviceList + bean.sharedDeviceList, bean.groupList + bean.sharedGroupList)
        }
    }

    private fun fail(callback: IDeviceRequestCallback?, code: String?, message: String?) {
        logInfo("DeviceDataApi => load failed $code $message")
        callback?.onError(code, message)
        service.notifyError(code, message)
    }

    override fun loadData(callback: IDeviceRequestCallback?, useCache: Boolean, onlyCache: Boolean) {
        val homeId = currentHomeId()
        if (homeId == 0L) {
            fail(callback, ERROR_NO_HOME, "no current home")
            return
        }
        if (useCache) {
            val cached = ThingHomeSdk.getDataInstance().getHomeBean(homeId)
            if (cached != null) {
                apply(cached, false)
                callback?.onSuccess(sourceOf(cached), true)
            } else if (onlyCache) {
                fail(callback, ERROR_NO_CACHE, "no cached data of home $homeId")
            }
            if (onlyCache) return
        }
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                // The family changed while this home was loading: its data is no longer the list's.
                if (bean.homeId != currentHomeId()) {
                    logInfo("DeviceDataApi => drop home ${bean.homeId}, not current")
                    return
                }
                apply(bean, true)
                callback?.onSuccess(sourceOf(bean), false)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                fail(callback, errorCode, errorMsg)
            }
        })
    }

    override fun requestData() {
        loadData(null, false, false)
    }

    override fun refresh() {
        home?.let { apply(it, false) }
    }

    override fun updateCache() {
        val homeId = currentHomeId()
        if (homeId == 0L) return
        ThingHomeSdk.getDataInstance().getHomeBean(homeId)?.let {
            apply(it, false)
            service.notifyReady(it.deviceList + it.sharedDeviceList, it.groupList + it.sharedGroupList)
        }
    }

    override fun getUIDataContainer(): IDeviceUIDataContainer = container

    override fun getDeviceBean(devId: String): DeviceBean? =
        home?.let { it.deviceList + it.sharedDeviceList }?.firstOrNull { it.devId == devId }
            ?: ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    override fun getGroupBean(groupId: Long): GroupBean? =
        home?.let { it.groupList + it.sharedGroupList }?.firstOrNull { it.id == groupId }
            ?: ThingHomeSdk.getDataInstance().getGroupBean(groupId)

    /** The home's Zigbee and mesh gateways. */
    override fun getGatewayList(): List<DeviceBean> =
        home?.deviceList.orEmpty().filter {
            it.isZigBeeWifi || it.isSigMeshWifi || it.isBleMeshWifi || it.isBlueMeshWifi
        }

    override fun getGroupDeviceList(): List<GroupBean> =
        home?.let { it.groupList + it.sharedGroupList }.orEmpty()

    /** The home's cameras (category "sp"). */
    override fun getIpcDeviceCount(): Int =
        home?.let { it.deviceList + it.sharedDeviceList }.orEmpty().count { it.category == "sp" }

    /** The home's own devices (shared ones do not count) are fewer than the limit of 200. */
    override fun isDeviceNumBelowMax(): Boolean =
        container.getMap().values.count { it.id.startsWith(DeviceItemContainer.DEVICE_PREFIX) && !it.isShared } < MAX_DEVICE_COUNT

    /** Runs the home logic block named serviceName with the extras. */
    override fun notifyService(serviceName: String, extras: Bundle) {
        serviceOf<AbsHomeCommonLogicService>()?.executeBlock(serviceName, extras)
    }

    companion object {
        const val ERROR_NO_HOME = "NO_HOME"
        const val ERROR_NO_CACHE = "NO_CACHE"
        const val MAX_DEVICE_COUNT = 200
    }
}
