/*
 * Backs a device management screen for the current home. It loads device and group items from the
 * whole-house cloud repository, falling back to its cache, keeps only items visible on the home
 * dashboard, and publishes the list and outcome events through LiveData fields and one shared
 * flow. Listeners registered in init turn device, group and status changes into refresh events,
 * and onCleared unregisters them. Moving items to a room, adding cards to the home and removing
 * devices each report their results through separate events. Before a removal,
 * confirmRemoveDevices checks owned devices and their gateway sub-devices for active services and
 * may show a dialog before running the caller's callback.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener
import com.calverex.smart.commonbiz.api.OnGroupStatusListener
import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceRemoveApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IHomeUIItemFilter
import com.calverex.smart.device.remove.bean.CheckServiceStatusResult
import com.calverex.smart.device.management.utils.RemoveTipDialogUtil
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.sdk.api.IThingRoom
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean
import com.calverex.smart.homepage.api.AbsHomepageService
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DeviceManagerViewModel : ViewModel() {
    /**
     * Holds the active search conditions. loadAllDevices resets it to null and setSearchConditions
     * replaces it, but loadDevicesByConditions never writes it.
     */
    private val searchConditions = UiLiveData<DeviceSearchConditionsBean?>()
    val searchConditionsView: LiveData<DeviceSearchConditionsBean?> = searchConditions

    private val deviceList = UiLiveData<List<DeviceItemUIBean>>()
    /**
     * Has the backing field's own type rather than a read-only LiveData, so observers get the same
     * object the view model posts to.
     */
    val deviceListView = deviceList

    /**
     * Carries an error code and message, with nulls replaced by empty strings. Posted when a full
     * load fails and the cache is empty, or when a conditional load fails.
     */
    private val errorEvent = UiLiveData<Pair<String, String>>()
    val errorEventView = errorEvent

    /**
     * Posted as true only by publishFilteredList when nothing survives filtering. The device list
     * is not posted in that case, so observers keep the previous list.
     */
    private val emptyEvent = UiLiveData<Boolean>()
    val emptyEventView = emptyEvent

    /**
     * Posted as true by conditional loading whenever the raw or filtered result is empty, always
     * together with an empty device list.
     */
    private val noShareDevices = UiLiveData<Boolean>()
    val noShareDevicesView = noShareDevices

    /**
     * Receives the items that a removal did not report as removed.
     */
    private val remainingDevices = UiLiveData<ArrayList<DeviceItemUIBean>?>()
    val remainingDevicesView = remainingDevices

    /**
     * Receives the comma-joined names of removed items, for example "Lamp,Plug".
     */
    private val removedNames = UiLiveData<String>()
    val removedNamesView = removedNames

    private val unboundNames = UiLiveData<String>()
    val unboundNamesView = unboundNames

    /**
     * Filled by failed room moves and failed add-to-home requests.
     */
    private val failureEvent = UiLiveData<Pair<String, String>>()
    val failureEventView = failureEvent

    /**
     * Every listener callback posts true here. Several posts made before the main thread runs are
     * delivered as one value, as LiveData.postValue does.
     */
    private val refreshEvent = UiLiveData<Boolean>()
    val refreshEventView = refreshEvent

    /**
     * Receives the Codes values: 1 after cards are added to the home, 2 after a successful room
     * move.
     */
    private val resultCodeEvent = UiLiveData<Int>()
    val resultCodeEventView = resultCodeEvent

    /**
     * Created with default settings, so there is no replay: a value emitted while nothing is
     * collecting is dropped.
     */
    private val resultFlow = MutableSharedFlow<Int>()
    val resultFlowView = resultFlow

    /**
     * Set by a successful room move and read only in onCleared, which then tells the homepage
     * service.
     */
    private var roomRelationChanged = false

    /**
     * Any device info, online status or data point change posts a refresh. The view model does not
     * inspect the device id.
     */
    private val deviceStatusListener: OnDeviceStatusListener = object : OnDeviceStatusListener {
        override fun onDevInfoUpdate(devId: String?) {
            logHome("DevManagerViewModel onDevInfoUpdate devId:$devId")
            refreshEvent.postValue(true)
        }

        override fun onStatusChanged(devId: String?, online: Boolean) {
            logHome("DevManagerViewModel onStatusChanged devId:$devId, online:$online")
            refreshEvent.postValue(true)
        }

        override fun onDpUpdate(devId: String?, dps: String?) {
            logHome("DevManagerViewModel onDpUpdate devId:$devId, dps:$dps")
            refreshEvent.postValue(true)
        }
    }

    /**
     * Group info and group data point changes are handled the same way as device changes.
     */
    private val groupStatusListener: OnGroupStatusListener = object : OnGroupStatusListener {
        override fun onGroupInfoUpdate(groupId: Long) {
            logHome("DevManagerViewModel onGroupInfoUpdate groupId:$groupId")
            refreshEvent.postValue(true)
        }

        override fun onDpUpdate(groupId: Long, dps: String?) {
            logHome("DevManagerViewModel onDpUpdate groupId:$groupId, dps:$dps")
            refreshEvent.postValue(true)
        }
    }

    /**
     * Removals, additions, group creation and group dissolution post a refresh. Name changes and
     * share changes are ignored here.
     */
    private val deviceServiceListener: OnDeviceServiceListener = object : OnDeviceServiceListener {
        override fun onDeviceRemoved(devId: String) {
            refreshEvent.postValue(true)
        }

        // The roomRelationChanged parameter shadows the field of the same name and never sets it.
        override fun onDevicesAdd(devicesIds: List<String>?, roomRelationChanged: Boolean) {
            refreshEvent.postValue(true)
        }

        override fun onDeviceNameChanged(devId: String, newName: String) {
        }

        override fun onGroupNameChanged(groupId: Long, newName: String) {
        }

        override fun onShareDeviceChanged(deviceBeans: List<DeviceBean>?) {
        }

        override fun onShareGroupChanged(groupBeans: List<GroupBean>?) {
        }

        override fun onShareFamilyRemoved() {
        }

        override fun onGroupAdd(groupId: Long) {
            refreshEvent.postValue(true)
        }

        override fun onGroupDissolved(groupId: Long) {
            refreshEvent.postValue(true)
        }
    }

    /**
     * The home id is read once, at construction, and is 0 when no family service is available.
     * Every repository call in this class uses this value.
     */
    private var familyService: AbsFamilyService? = ServiceManager.instance().getService(AbsFamilyService::class.java.name) as AbsFamilyService?
    private var familyId: Long = familyService?.currentHomeId ?: 0L

    private var deviceService: AbsDeviceService? = ServiceManager.instance().getService(AbsDeviceService::class.java.name) as AbsDeviceService?

    private var wholeHouseService: AbsWholeHouseService? = null
    private var homepageService: AbsHomepageService? = null

    /**
     * Resolved on first use. The !! throws if no device list service is registered; only
     * confirmRemoveDevices reads it.
     */
    private val deviceListConfig: DeviceListConfig by lazy { serviceOf(AbsDeviceListService::class)!!.getDeviceListConfig() }

    /**
     * Listener registration here is matched by the unregistration in onCleared. Both calls are
     * skipped when the device service is absent.
     */
    init {
        deviceService?.registerDeviceListener(deviceServiceListener)
        deviceService?.registerStatusListeners(deviceStatusListener, groupStatusListener)
        wholeHouseService = ServiceManager.instance().getService(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?
        homepageService = ServiceManager.instance().getService(AbsHomepageService::class.java.name) as AbsHomepageService?
    }

    /**
     * Chooses between the two outcomes: a non-empty filtered list goes to deviceList, and an empty
     * one triggers emptyEvent.
     */
    private fun publishFilteredList(result: List<DeviceItemUIBean>?) {
        val filteredList: List<DeviceItemUIBean> = filterVisibleDevices(result)
        if (filteredList.isNotEmpty()) {
            deviceList.postValue(filteredList)
        } else {
            emptyEvent.postValue(true)
        }
    }

    /**
     * Keeps an item only if its key exists in the home UI data map and the UI item filter does not
     * hide it. If the map is missing, nothing is kept. If the filter is missing, every item counts
     * as shown. For example, a device with id "7" is looked up as "dev-7". A null input logs
     * "null" as the size and returns an empty list.
     */
    private fun filterVisibleDevices(result: List<DeviceItemUIBean>?): List<DeviceItemUIBean> {
        val filteredList: ArrayList<DeviceItemUIBean> = ArrayList()
        logHome("before filterList size:" + result?.size)
        if (result == null) {
            return emptyList()
        }
        val homeUIItemFilter: IHomeUIItemFilter? = serviceOf(AbsDeviceListService::class)?.O1()?.homeUIItemFilter
        val homeUIData: Map<String, HomeItemUIBean>? = serviceOf(AbsDeviceDataService::class)?.O1()?.m()?.map
        for (deviceUIBean in result) {
            // Keys of the home UI data are prefixed by item kind
            val key: String = if (deviceUIBean.isGroup) "group-" + deviceUIBean.id else "dev-" + deviceUIBean.id
            val showInDashboard: Boolean = homeUIData?.containsKey(key) ?: false
            val isShowing: Boolean = homeUIItemFilter?.isShown(key) ?: true
            if (showInDashboard && isShowing) {
                filteredList.add(deviceUIBean)
            }
        }
        logHome("after filterList size:" + filteredList.size)
        return filteredList
    }

    /**
     * Keeps only shared items and preserves their order.
     */
    private fun filterShareDevices(result: List<DeviceItemUIBean>): List<DeviceItemUIBean> {
        val sharedList: ArrayList<DeviceItemUIBean> = ArrayList()
        for (deviceUIBean in result) {
            if (deviceUIBean.isShare) {
                sharedList.add(deviceUIBean)
            }
        }
        return sharedList
    }

    /**
     * Clears the search conditions first, then asks the cloud. On error it falls back to the
     * cached list, which still passes through filtering and may end in emptyEvent. If the
     * whole-house service or its cloud repository is missing, nothing besides the reset is
     * published.
     */
    fun loadAllDevices() {
        searchConditions.value = null
        wholeHouseService?.cloudRepo?.getAllDeviceList(familyId, object : IResponse<ArrayList<DeviceItemUIBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                val cachedResult: List<DeviceItemUIBean>? = wholeHouseService?.cacheRepo?.getAllDeviceList(familyId)
                if (!cachedResult.isNullOrEmpty()) {
                    publishFilteredList(cachedResult)
                } else {
                    errorEvent.postValue(Pair(errorCode ?: "", errorMessage ?: ""))
                }
            }

            override fun onSuccess(result: ArrayList<DeviceItemUIBean>) {
                publishFilteredList(result)
            }
        })
    }

    /**
     * Unlike loadAllDevices, this has no cache fallback. With fromShareFilter set, only shared
     * items among the visible ones are kept, so a result with visible but unshared items still
     * ends in noShareDevices.
     */
    fun loadDevicesByConditions(conditions: DeviceSearchConditionsBean) {
        wholeHouseService?.cloudRepo?.getAllDeviceListByConditions(familyId, conditions, object : IResponse<ArrayList<DeviceItemUIBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                errorEvent.postValue(Pair(errorCode ?: "", errorMessage ?: ""))
            }

            override fun onSuccess(result: ArrayList<DeviceItemUIBean>) {
                if (result.isEmpty()) {
                    deviceList.postValue(emptyList())
                    noShareDevices.postValue(true)
                    return
                }

                var filteredList: List<DeviceItemUIBean> = filterVisibleDevices(result)
                if (conditions.fromShareFilter) {
                    filteredList = filterShareDevices(filteredList)
                }
                if (filteredList.isEmpty()) {
                    deviceList.postValue(emptyList())
                    noShareDevices.postValue(true)
                } else {
                    deviceList.postValue(filteredList)
                }
            }
        })
    }

    /**
     * Re-filters the cached list without calling the cloud. An empty filtered result is posted as
     * an empty list rather than as emptyEvent. An empty or missing cache posts nothing.
     */
    fun refreshCachedDevices() {
        val cachedResult: List<DeviceItemUIBean>? = wholeHouseService?.cacheRepo?.getAllDeviceList(familyId)
        if (!cachedResult.isNullOrEmpty()) {
            deviceList.postValue(filterVisibleDevices(cachedResult))
        }
    }

    /**
     * A room id of 0 or below is ignored. The room beans built below tag each item as a group or a
     * device; only the fallback path that uses the home proxy receives them.
     */
    fun moveDevicesToRoom(roomId: Long, list: List<DeviceItemUIBean>) {
        if (roomId <= 0) {
            return
        }
        val deviceGroupList: ArrayList<DeviceAndGroupInRoomBean> = ArrayList()
        for (deviceUIBean in list) {
            val deviceAndGroupInRoomBean = DeviceAndGroupInRoomBean()
            deviceAndGroupInRoomBean.id = deviceUIBean.id
            deviceAndGroupInRoomBean.type = (if (deviceUIBean.isGroup) BizType.GROUP else BizType.DEVICE).type
            deviceGroupList.add(deviceAndGroupInRoomBean)
        }

        // When the custom room management service exists, it receives the original UI items.
        val customRoomService: AbsCustomRoomManagementService? = serviceOf(AbsCustomRoomManagementService::class)
        if (customRoomService != null) {
            customRoomService.moveDevGroupToRoom(roomId, list, object : IResponse<Any?> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    // An error is reported only when both the code and the message are non-null.
                    if (errorCode != null && errorMessage != null) {
                        failureEvent.postValue(Pair(errorCode, errorMessage))
                    }
                }

                // Success posts code 2 and records the room change for onCleared.
                override fun onSuccess(result: Any?) {
                    resultCodeEvent.postValue(Codes.getFlagTwo())
                    roomRelationChanged = true
                }
            })
        } else {
            // Used only without the custom service. Nothing happens if the family service, its
            // home proxy or the room instance is null.
            val roomBuild: IThingRoom? = familyService?.homeProxy?.getThingRoomInstance(roomId)
            roomBuild?.addDeviceGroup(deviceGroupList, object : IResultCallback {
                override fun onError(errorCode: String, errorMessage: String) {
                    failureEvent.postValue(Pair(errorCode, errorMessage))
                }

                override fun onSuccess() {
                    resultCodeEvent.postValue(Codes.getFlagTwo())
                    roomRelationChanged = true
                }
            })
        }
    }

    /**
     * Converts each UI item into a removal bean carrying its id and group flag. The callback keeps
     * the original list so results can be mapped back to names.
     */
    fun removeDevices(deviceRemovedList: ArrayList<DeviceItemUIBean>) {
        val deleteList: ArrayList<DeviceRemovedBean> = ArrayList()
        for (deviceRemovedUIBean in deviceRemovedList) {
            val deviceRemovedBean = DeviceRemovedBean()
            deviceRemovedBean.isGroup = deviceRemovedUIBean.isGroup
            deviceRemovedBean.devOrGroupId = deviceRemovedUIBean.id
            deleteList.add(deviceRemovedBean)
        }
        val deviceRemoveApi: IDeviceRemoveApi? = serviceOf(AbsDeviceListService::class)?.O1()?.deviceRemoveApi
        deviceRemoveApi?.removeDevices(deleteList, DeviceRemovedCallback(deviceRemovedList))
    }

    /**
     * Matches by id alone; the group flag is not compared.
     */
    private fun containsRemovedDevice(deviceUIBean: DeviceItemUIBean, resultList: List<DeviceRemovedBean>): Boolean {
        for (deviceRemovedBean in resultList) {
            if (deviceRemovedBean.devOrGroupId == deviceUIBean.id) {
                return true
            }
        }
        return false
    }

    private inner class DeviceRemovedCallback constructor(private val devices: ArrayList<DeviceItemUIBean>) : IDeviceRemovedResultCallback {
        /**
         * Splits the requested items by whether the result lists their id. A null or empty result
         * counts every item as remaining. For example, if A, B and C were requested and A and C
         * came back, removedNames gets "A,C" and remainingDevices gets [B].
         */
        override fun onRemoveFinished(devIds: List<DeviceRemovedBean>?) {
            val remainList: ArrayList<DeviceItemUIBean> = ArrayList()
            val removedDevices: ArrayList<DeviceItemUIBean> = ArrayList()
            if (!devIds.isNullOrEmpty()) {
                for (deviceUIBean in devices) {
                    if (containsRemovedDevice(deviceUIBean, devIds)) {
                        removedDevices.add(deviceUIBean)
                    } else {
                        remainList.add(deviceUIBean)
                    }
                }
            } else {
                remainList.addAll(devices)
            }

            if (removedDevices.isNotEmpty()) {
                val builder: StringBuilder = StringBuilder()
                for (deviceUIBean in removedDevices) {
                    builder.append(deviceUIBean.name)
                    builder.append(",")
                }
                // Cuts the trailing comma left by the loop.
                removedNames.postValue(builder.substring(0, builder.length - 1))
            }
            if (remainList.isNotEmpty()) {
                remainingDevices.postValue(remainList)
            }
            val builder: StringBuilder = StringBuilder()
            builder.append("failResult _allDeviceLsit refresh:")
            builder.append(deviceList.value?.size)
        }

        /**
         * Posts the names of requested items that are not in the reported list. For example, if A,
         * B and C were requested and B is reported, unboundNames gets "A,C". Nothing is posted for
         * a null or empty report.
         */
        override fun onUnbindFailed(devIds: List<DeviceRemovedBean>?) {
            val builder: StringBuilder = StringBuilder()
            builder.append("failUnboundResult  :")
            builder.append(devIds?.size)
            if (!devIds.isNullOrEmpty()) {
                val unboundDevices: ArrayList<DeviceItemUIBean> = ArrayList()
                for (deviceUIBean in devices) {
                    if (!containsRemovedDevice(deviceUIBean, devIds)) {
                        unboundDevices.add(deviceUIBean)
                    }
                }
                if (unboundDevices.isNotEmpty()) {
                    val builder: StringBuilder = StringBuilder()
                    for (deviceUIBean in unboundDevices) {
                        builder.append(deviceUIBean.name)
                        builder.append(",")
                    }
                    unboundNames.postValue(builder.substring(0, builder.length - 1))
                }
            }
        }

        override fun onRemoveCounts(successCount: Int, failCount: Int) {
            val builder: StringBuilder = StringBuilder()
            builder.append("removedCompleted:")
            builder.append(successCount)
            builder.append(',')
            builder.append(failCount)
        }
    }

    /**
     * On success, code 1 goes both to the shared flow, from a coroutine in viewModelScope, and to
     * resultCodeEvent. The Boolean result itself is not checked.
     */
    fun addDevicesToHome(devlist: ArrayList<DeviceItemUIBean>) {
        wholeHouseService?.cloudRepo?.addDeviceCardToHome(devlist, object : IResponse<Boolean> {
            override fun onSuccess(result: Boolean) {
                viewModelScope.launch {
                    resultFlow.emit(Codes.getFlagOne())
                }
                resultCodeEvent.postValue(Codes.getFlagOne())
            }

            // Null parts of the error are replaced by empty strings before posting.
            override fun onError(errorCode: String?, errorMessage: String?) {
                failureEvent.postValue(Pair(errorCode ?: "", errorMessage ?: ""))
            }
        })
    }

    /**
     * Unlike the other setters, this writes the value directly instead of posting it.
     */
    fun setSearchConditions(selectConditionsBean: DeviceSearchConditionsBean?) {
        searchConditions.value = selectConditionsBean
    }

    /**
     * Collects the ids of owned, non-group devices the core proxy knows about. For a gateway it
     * also adds every sub-device that is not shared. For example, gateway G with owned sub-device
     * S1 and shared S2, followed by device D, gives "G,S1,D". If no id is collected, the callback
     * runs at once without a service check.
     */
    fun confirmRemoveDevices(context: Context, deviceRemovedList: ArrayList<DeviceItemUIBean>, callback: Function0<Unit>) {
        var removedDeviceIds: String = ""
        for (deviceRemovedUIBean in deviceRemovedList) {
            val deviceBean: DeviceBean? = deviceListConfig.deviceCoreProxy.getDeviceBean(deviceRemovedUIBean.id)
            if (deviceBean != null && !deviceRemovedUIBean.isShare && !deviceRemovedUIBean.isGroup) {
                removedDeviceIds = "$removedDeviceIds${deviceBean.devId},"
                if (isGatewayDevice(deviceBean)) {
                    val subDevices: List<DeviceBean>? = getSubDevices(deviceBean.devId)
                    if (subDevices != null) {
                        for (subDeviceBean in subDevices) {
                            if (!subDeviceBean.isShare) {
                                removedDeviceIds = "$removedDeviceIds${subDeviceBean.devId},"
                            }
                        }
                    }
                }
            }
        }
        if (removedDeviceIds.isNotEmpty()) {
            // Cuts the trailing comma before the ids are sent to the status check.
            removedDeviceIds = removedDeviceIds.substring(0, removedDeviceIds.length - 1)
            ServiceStatusChecker().check(familyId.toString(), removedDeviceIds, ServiceStatusListener(callback, context))
        } else {
            callback.invoke()
        }
    }

    /**
     * Tells the homepage service about room changes only if a move succeeded during this view
     * model's life, then removes the listeners added in init.
     */
    override fun onCleared() {
        super.onCleared()
        if (roomRelationChanged) {
            homepageService?.onRoomRelationChanged()
        }
        deviceService?.unregisterDeviceListener(deviceServiceListener)
        deviceService?.unregisterStatusListeners(deviceStatusListener, groupStatusListener)
    }

    /**
     * Returns null when the plugin service or its device list cache manager is unavailable; the
     * caller then adds no sub-devices.
     */
    private fun getSubDevices(mDevId: String): List<DeviceBean>? {
        val pluginService: IThingDevicePlugin? = PluginManager.service(IThingDevicePlugin::class.java)

        if (pluginService == null || pluginService.devListCacheManager == null) {
            return null
        }
        return pluginService.devListCacheManager.getSubDevList(mDevId)
    }

    /**
     * A device counts as a gateway when its communication id equals its device id and its protocol
     * attribute is positive. TextUtils.equals also returns true when both ids are null.
     */
    private fun isGatewayDevice(deviceBean: DeviceBean): Boolean {
        return TextUtils.equals(deviceBean.communicationId, deviceBean.devId) && deviceBean.protocolAttribute > 0
    }

    /**
     * A failed status check does not block removal: onFailure runs the callback directly.
     */
    private class ServiceStatusListener constructor(private val function: Function0<Unit>, private val context: Context) : Business.ResultListener<CheckServiceStatusResult> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: CheckServiceStatusResult?, apiName: String?) {
            function.invoke()
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: CheckServiceStatusResult?, apiName: String?) {
            // A null result proceeds with removal, as onFailure does.
            if (bizResult == null) {
                function.invoke()
                return
            }
            // Comparing with true treats a null subscribe or service flag as false.
            if (bizResult.haveSubscribe == true || bizResult.haveService == true) {
                val serviceHintMsg: String = context.getString(R.string.batch_devices_or_single_nongateway_device_delete_alert_content)
                // With deleteFlag set, the dialog offers go to service, continue deleting and
                // cancel. Otherwise it offers only go to service and OK, so removal cannot
                // continue from the dialog.
                val chooseArray: Array<String> = if (bizResult.deleteFlag == true) {
                    arrayOf(context.getString(R.string.goto_service), context.getString(R.string.delete_continue), context.getString(
                        com.calverex.smart.base.R.string.cancel))
                } else {
                    arrayOf(context.getString(R.string.goto_service), context.getString(R.string.alert_ok))
                }
                // The callback is handed to the choice listener, so removal then depends on what
                // the user picks.
                RemoveTipDialogUtil.showRemoveTipDialog(context, "", serviceHintMsg, chooseArray, false, ServiceChooseListener(bizResult, context, chooseArray, function))
                return
            }
            function.invoke()
        }

        /**
         * Position 0 opens the mini app page with the service URL, or an empty string, and returns
         * false; the other positions return true. Position 1 runs the removal callback only when
         * three options were shown, meaning deleteFlag was true. With two options, position 1 is
         * OK and removes nothing.
         */
        private class ServiceChooseListener constructor(private val result: CheckServiceStatusResult, private val context: Context, private val ss: Array<String>, private val function: Function0<Unit>) : RemoveTipDialogUtil.SingleChooseListener {
            override fun onChoose(position: Int): Boolean {
                when (position) {
                    0 -> {
                        val bundle: Bundle = Bundle()
                        bundle.putString("url", result.vasUrl ?: "")
                        Router.open(Router.buildUrl(context, "miniApp", bundle))
                        return false
                    }
                    1 -> {
                        if (ss.size > 2) {
                            function.invoke()
                            return true
                        }
                        return true
                    }
                    else -> {
                        return true
                    }
                }
            }
        }
    }

    /**
     * Result codes shared by the shared flow and resultCodeEvent: 1 marks cards added to the home
     * and 2 marks a completed room move.
     */
    companion object Codes {
        private const val FLAG_ONE: Int = 1
        private const val FLAG_TWO: Int = 2
        fun getFlagOne(): Int {
            return FLAG_ONE
        }

        fun getFlagTwo(): Int {
            return FLAG_TWO
        }
    }
}
