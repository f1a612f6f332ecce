/*
 * Wraps home, room and device-list services in suspend functions that each return a
 * RepositoryResult. Callback APIs become coroutine results by resuming a cancellable continuation
 * from the success or error callback. Services are reached through lazily resolved properties, so
 * each one is looked up on first use and then kept, even when the lookup gave null. The two read
 * methods build DeviceItemUIBean lists from the home cache, filtered by the device-data map, with
 * each item's hidden flag taken from the plugin's cache. The write methods convert the UI beans
 * into home or room beans, send them to the matching home or room instance, and short-circuit to a
 * plain failure when that instance is missing.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.homepage.isBleXDevice
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.sdk.core.PluginManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DeviceListRepository : BaseRepository() {
    /**
     * Each service lookup is wrapped in lazy so it runs once on first access; because lazy caches
     * whatever the initializer returns, a null from serviceOf stays null for the life of this
     * repository.
     */
    private val familyServiceLazy = lazy { serviceOf(AbsFamilyService::class) }
    private val wholeHouseServiceLazy = lazy { serviceOf(AbsWholeHouseService::class) }
    /**
     * Unlike the other lazy values this one is typed non-null, so homePlugin is used without null
     * checks in the read methods.
     */
    private val homePluginLazy = lazy { PluginManager.service<IThingHomePlugin>(IThingHomePlugin::class.java) }
    /**
     * Every visibility check in the read methods goes through this value; when it is null each
     * check falls back to false and no item is listed.
     */
    private val deviceDataApiLazy = lazy { serviceOf(AbsDeviceDataService::class)?.O1() }
    private val roomFilterLazy = lazy { serviceOf(AbsDeviceListService::class)?.O1()?.roomFilter }

    val familyService: AbsFamilyService?
        get() = familyServiceLazy.value

    private val wholeHouseService: AbsWholeHouseService?
        get() = wholeHouseServiceLazy.value

    private val homePlugin: IThingHomePlugin
        get() = homePluginLazy.value

    private val deviceDataApi: IDeviceDataApi?
        get() = deviceDataApiLazy.value

    /**
     * Converts UI items into the home-level beans used by hide, show and sort; map keeps the input
     * order, so sortDevices sends the items in exactly the order the caller gave.
     */
    private fun buildHomeBeans(devlist: List<DeviceItemUIBean>): List<DeviceAndGroupInHomeBean> {
        return devlist.map {
            val bean = DeviceAndGroupInHomeBean()
            bean.bizId = it.id
            // Groups and devices share one id field, so the biz type is what tells the home API
            // which kind each id names.
            bean.bizType = if (it.isGroup) BizType.GROUP.type else BizType.DEVICE.type
            bean
        }
    }

    /**
     * Builds the room-level beans used by the fallback path of moveDevicesToRoom and by
     * moveDevicesFromRoom, logging each input item.
     */
    private fun buildRoomBeans(list: List<DeviceItemUIBean>): List<DeviceAndGroupInRoomBean> {
        return list.map { bean ->
            LogUtil.d("changeBizRoomBean bean:$bean")
            DeviceAndGroupInRoomBean().apply {
                id = bean.id
                type = if (bean.isGroup) BizType.GROUP.type else BizType.DEVICE.type
            }
        }
    }

    /**
     * Failure result with no error code or message, used when a home, room or cloud service can't
     * be obtained, so callers see Fail with both error fields unset.
     */
    private fun failResult(): RepositoryResult<Boolean> {
        val callbacker = RepositoryResult<Boolean>()
        callbacker.status = ResultStatus.Fail
        return callbacker
    }

    /**
     * Adds the given items as cards to the home through the whole-house cloud repository and
     * suspends until one of its callbacks fires.
     */
    suspend fun addDevicesToHome(devlist: List<DeviceItemUIBean>): RepositoryResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val beans = devlist.map {
                // Each item is rebuilt from only its id and group flag, so every other field takes
                // whatever the two-argument constructor sets.
                DeviceItemUIBean(it.id, it.isGroup)
            }
            val cloudRepo = wholeHouseService?.cloudRepo
            // Resuming and returning here ends the coroutine without calling the cloud API, so
            // neither callback below can run for this call.
            if (cloudRepo == null) {
                continuation.resume(failResult())
                return@suspendCancellableCoroutine
            }
            cloudRepo.addDeviceCardToHome(beans, object : IResponse<Boolean> {
                // The Boolean passed in isn't read; any onSuccess call yields data true.
                override fun onSuccess(result: Boolean) {
                    val callbacker = RepositoryResult<Boolean>()
                    callbacker.data = true
                    callbacker.status = ResultStatus.Success
                    continuation.resume(callbacker)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    val callbacker = RepositoryResult<Boolean>()
                    callbacker.errorCode = errorCode
                    callbacker.errorMessage = errorMessage
                    callbacker.status = ResultStatus.Fail
                    continuation.resume(callbacker)
                }
            })
        }
    }

    /**
     * Prefers the custom room management service, handing it the UI items unchanged; only when
     * that service is absent does it fall back to the family service's room instance and
     * addDeviceGroup with converted room beans. The service is looked up on each call rather than
     * through a lazy property.
     */
    suspend fun moveDevicesToRoom(roomId: Long, list: List<DeviceItemUIBean>): RepositoryResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val customRoomManagementService = serviceOf(AbsCustomRoomManagementService::class)
            if (customRoomManagementService != null) {
                LogUtil.d("customRoomManagementService moveDevGroupToRoom $roomId ")
                customRoomManagementService.moveDevGroupToRoom(
                    roomId,
                    list,
                    object : IResponse<Any?> {
                        override fun onError(errorCode: String?, errorMessage: String?) {
                            val callbacker = RepositoryResult<Boolean>()
                            callbacker.errorCode = errorCode
                            callbacker.errorMessage = errorMessage
                            callbacker.status = ResultStatus.Fail
                            continuation.resume(callbacker)
                        }

                        override fun onSuccess(result: Any?) {
                            val callbacker = RepositoryResult<Boolean>()
                            callbacker.data = true
                            callbacker.status = ResultStatus.Success
                            continuation.resume(callbacker)
                        }
                    }
                )
            } else {
                LogUtil.d("bindRoomDevice $roomId ")
                val room = familyService?.homeProxy?.getThingRoomInstance(roomId)
                // In the fallback path a room that can't be obtained ends with failResult and no
                // call is made.
                if (room == null) {
                    continuation.resume(failResult())
                    return@suspendCancellableCoroutine
                }
                room.addDeviceGroup(
                    buildRoomBeans(list),
                    object : IResultCallback {
                        // Both error strings are copied as given into the result.
                        override fun onError(s: String, s1: String) {
                            LogUtil.d("bindRoomDevice onError $s,$s1")
                            val callbacker = RepositoryResult<Boolean>()
                            callbacker.errorCode = s
                            callbacker.errorMessage = s1
                            callbacker.status = ResultStatus.Fail
                            continuation.resume(callbacker)
                        }

                        override fun onSuccess() {
                            LogUtil.d("bindRoomDevice onSuccess ")
                            val callbacker = RepositoryResult<Boolean>()
                            callbacker.data = true
                            callbacker.status = ResultStatus.Success
                            continuation.resume(callbacker)
                        }
                    }
                )
            }
        }
    }

    /**
     * Reads devices and groups of one home from the family service's home cache and resumes at
     * once, with no asynchronous call, so the result is Success even when the cache returns
     * nothing and the list is empty.
     */
    suspend fun getAllDevices(homeId: Long): RepositoryResult<List<DeviceItemUIBean>> {
        return suspendCancellableCoroutine { continuation ->
            val deviceBeans = familyService?.homeProxy?.getHomeCacheDataInstance()?.getHomeDeviceList(homeId)
            // Any null along the familyService chain leaves the matching list null, and its loop
            // below is skipped.
            val groupBeans = familyService?.homeProxy?.getHomeCacheDataInstance()?.getHomeGroupList(homeId)
            // Hidden entries are fetched once for the whole home and matched per item by bizId
            // below.
            val hidedList = homePlugin.cacheInstance.getHidedDeviceGroupListCache(homeId)

            val list = mutableListOf<DeviceItemUIBean>()
            LogUtil.d("getAllDevlist $homeId : ${deviceBeans?.size} ,groupList :${groupBeans?.size}")

            deviceBeans?.forEach {
                // only items present in the device list data container are listed
                val isDeviceToolsOpen = deviceDataApi?.m()?.map?.containsKey("dev-${it.devId}") ?: false
                // Shared devices and local devices are left out even when their key is present.
                if (!it.isShare && !it.isLocalDevice && isDeviceToolsOpen) {
                    val roomBean = familyService?.homeProxy?.getHomeCacheDataInstance()?.getDeviceRoomBean(it.devId)
                    val devId = it.devId
                    // An item counts as hidden when any hidden entry's bizId equals its devId;
                    // with a null hidden list nothing is marked hidden.
                    val hidd = hidedList?.find { it.bizId.equals(devId) }
                    // Any one of the five transport flags marks the item as a Bluetooth-type
                    // device.
                    val bleDevice = it.isBluetooth || it.isBlueMesh || it.isSigMesh || it.isBeacon || it.isBleXDevice
                    // Without a room bean the item gets room id -1 and an empty room name.
                    list.add(
                        DeviceItemUIBean(
                            it.homeDisplayOrder,
                            it.devId,
                            it.getName() ?: "",
                            it.getIconUrl() ?: "",
                            it.isOnline,
                            bleDevice,
                            false,
                            false,
                            false,
                            roomBean?.roomId ?: -1L,
                            roomBean?.name ?: "",
                            false,
                            hidd != null
                        )
                    )
                }
            }

            groupBeans?.forEach {
                // Groups are keyed as "group-" plus the numeric id and devices as "dev-" plus
                // devId, so the two kinds never share a key.
                val isGroupToolsOpen = deviceDataApi?.m()?.map?.containsKey("group-${it.id}") ?: false
                if (!it.isShare && isGroupToolsOpen) {
                    val roomBean = familyService?.homeProxy?.getHomeCacheDataInstance()?.getGroupRoomBean(it.id)
                    // The numeric group id is turned into a string both for the hidden lookup,
                    // which compares bizId with equals, and for the item id.
                    val groupIdStr = "${it.id}"
                    val hidd = hidedList?.find { it.bizId.equals(groupIdStr) }
                    // Groups get true in the position where devices get isOnline, and false in the
                    // Bluetooth position.
                    list.add(
                        DeviceItemUIBean(
                            it.homeDisplayOrder,
                            "${it.id}",
                            it.name ?: "",
                            it.iconUrl ?: "",
                            true,
                            false,
                            false,
                            false,
                            true,
                            roomBean?.roomId ?: -1L,
                            roomBean?.name ?: "",
                            false,
                            hidd != null
                        )
                    )
                }
            }

            // Sorted by index in descending order, for example indices 1, 3, 2 come out as 3, 2,
            // 1; sortedWith is stable, so items with equal index keep devices-before-groups order.
            val sorted = list.sortedWith(object : Comparator<DeviceItemUIBean> {
                override fun compare(a: DeviceItemUIBean, b: DeviceItemUIBean) = compareValues(b.index, a.index)
            })

            val callbacker = RepositoryResult<List<DeviceItemUIBean>>()
            callbacker.data = sorted
            callbacker.status = ResultStatus.Success
            continuation.resume(callbacker)
        }
    }

    /**
     * Lists the devices and groups of one room from the home cache and resumes at once with
     * Success. Unlike getAllDevices there is no share or local-device filter, hidden state is
     * asked item by item, displayOrder is used instead of homeDisplayOrder, and the family service
     * is found through ServiceLocator instead of the lazy property.
     */
    suspend fun getRoomDevices(homeId: Long, roomId: Long): RepositoryResult<List<DeviceItemUIBean>> {
        return suspendCancellableCoroutine { continuation ->
            val familyService = ServiceLocator.getServiceManager().findService(AbsFamilyService::class.java.name) as AbsFamilyService?
            val roomBean = familyService?.homeProxy?.getHomeCacheDataInstance()?.getRoomBean(roomId)
            // The room bean read just above is fetched once, so every item gets this room's id and
            // name, or -1 and an empty name when the room isn't in the cache.
            val devList = familyService?.homeProxy?.getHomeCacheDataInstance()?.getRoomDeviceList(roomId)
            val groupList = familyService?.homeProxy?.getHomeCacheDataInstance()?.getRoomGroupList(roomId)

            val list = mutableListOf<DeviceItemUIBean>()

            devList?.forEach {
                val isDeviceToolsOpen = deviceDataApi?.m()?.map?.containsKey("dev-${it.devId}") ?: false
                if (isDeviceToolsOpen) {
                    val isBleDevice = it.isBluetooth || it.isBlueMesh || it.isSigMesh || it.isBeacon || it.isBleXDevice
                    // A null answer from the cache is treated as not hidden.
                    val hided = homePlugin.cacheInstance.isHidedDeviceGroupByCache(homeId, it.devId) ?: false
                    list.add(
                        DeviceItemUIBean(
                            it.displayOrder,
                            it.devId,
                            it.getName() ?: "",
                            it.getIconUrl() ?: "",
                            it.isOnline,
                            isBleDevice,
                            false,
                            false,
                            false,
                            roomBean?.roomId ?: -1L,
                            roomBean?.name ?: "",
                            false,
                            hided
                        )
                    )
                }
            }

            groupList?.forEach {
                val isGroupToolsOpen = deviceDataApi?.m()?.map?.containsKey("group-${it.id}") ?: false
                if (isGroupToolsOpen) {
                    val hided = homePlugin.cacheInstance.isHidedDeviceGroupByCache(homeId, "${it.id}") ?: false
                    list.add(
                        DeviceItemUIBean(
                            it.displayOrder,
                            "${it.id}",
                            it.name,
                            it.iconUrl,
                            true,
                            false,
                            false,
                            false,
                            true,
                            roomBean?.roomId ?: -1L,
                            roomBean?.name ?: "",
                            false,
                            hided
                        )
                    )
                }
            }

            // Sorting is skipped for zero or one item, where order can't change; otherwise the
            // list is sorted in place by ascending index, e.g. 3, 1, 2 becomes 1, 2, 3, the
            // opposite direction of getAllDevices.
            if (list.size > 1) {
                list.sortWith(object : Comparator<DeviceItemUIBean> {
                    override fun compare(a: DeviceItemUIBean, b: DeviceItemUIBean) = compareValues(a.index, b.index)
                })
            }

            val callbacker = RepositoryResult<List<DeviceItemUIBean>>()
            callbacker.data = list
            callbacker.status = ResultStatus.Success
            continuation.resume(callbacker)
        }
    }

    /**
     * Marks the given items hidden in the home; a home that can't be obtained gives failResult
     * without a call.
     */
    suspend fun hideDevices(homeId: Long, list: List<DeviceItemUIBean>): RepositoryResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val home = familyService?.homeProxy?.getThingHome(homeId)
            if (home == null) {
                continuation.resume(failResult())
                return@suspendCancellableCoroutine
            }
            home.hideDeviceGroup(
                buildHomeBeans(list),
                object : IThingResultCallback<Boolean> {
                    // The result may be null and isn't read; reaching onSuccess alone sets data
                    // true.
                    override fun onSuccess(result: Boolean?) {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.data = true
                        callbacker.status = ResultStatus.Success
                        continuation.resume(callbacker)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.errorCode = errorCode
                        callbacker.errorMessage = errorMessage
                        callbacker.status = ResultStatus.Fail
                        continuation.resume(callbacker)
                    }
                }
            )
        }
    }

    /**
     * Counterpart of hideDevices, sending the same home beans to showDeviceGroup with the same
     * result handling.
     */
    suspend fun showDevices(homeId: Long, list: List<DeviceItemUIBean>): RepositoryResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val home = familyService?.homeProxy?.getThingHome(homeId)
            if (home == null) {
                continuation.resume(failResult())
                return@suspendCancellableCoroutine
            }
            home.showDeviceGroup(
                buildHomeBeans(list),
                object : IThingResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.data = true
                        callbacker.status = ResultStatus.Success
                        continuation.resume(callbacker)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.errorCode = errorCode
                        callbacker.errorMessage = errorMessage
                        callbacker.status = ResultStatus.Fail
                        continuation.resume(callbacker)
                    }
                }
            )
        }
    }

    /**
     * Sends the items in list order to sortDevInHome, with the home id also passed as a decimal
     * string, e.g. 42 becomes "42".
     */
    suspend fun sortDevices(homeId: Long, list: List<DeviceItemUIBean>): RepositoryResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val home = familyService?.homeProxy?.getThingHome(homeId)
            if (home == null) {
                continuation.resume(failResult())
                return@suspendCancellableCoroutine
            }
            home.sortDevInHome(
                "$homeId",
                buildHomeBeans(list),
                object : IResultCallback {
                    override fun onError(s: String, s1: String) {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.errorCode = s
                        callbacker.errorMessage = s1
                        callbacker.status = ResultStatus.Fail
                        continuation.resume(callbacker)
                    }

                    override fun onSuccess() {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.data = true
                        callbacker.status = ResultStatus.Success
                        continuation.resume(callbacker)
                    }
                }
            )
        }
    }

    /**
     * Removes the given items from a room using the same room beans as the fallback path of
     * moveDevicesToRoom; a room that can't be obtained gives failResult without a call.
     */
    suspend fun moveDevicesFromRoom(roomId: Long, list: List<DeviceItemUIBean>): RepositoryResult<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val room = familyService?.homeProxy?.getThingRoomInstance(roomId)
            if (room == null) {
                continuation.resume(failResult())
                return@suspendCancellableCoroutine
            }
            room.moveDevGroupListFromRoom(
                buildRoomBeans(list),
                object : IResultCallback {
                    // Error code and message from the callback are copied unchanged into the
                    // result.
                    override fun onError(s: String, s1: String) {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.errorCode = s
                        callbacker.errorMessage = s1
                        callbacker.status = ResultStatus.Fail
                        continuation.resume(callbacker)
                    }

                    override fun onSuccess() {
                        val callbacker = RepositoryResult<Boolean>()
                        callbacker.data = true
                        callbacker.status = ResultStatus.Success
                        continuation.resume(callbacker)
                    }
                }
            )
        }
    }
}
