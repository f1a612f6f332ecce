/*
 * Backs a device or group detail screen: handleIntent reads the launch extras, loads the device or
 * group bean and its room, reports a page exposure event, and subscribes to position, device and
 * group updates. The listeners reload the beans and push the room name and update events through
 * StateLiveData fields for the view to observe. Removal requests go to the remove service, whose
 * callbacks post to the loading, removeError and removeSuccess fields. handleIntent must run
 * before the other methods, because they read the ids and flags it stores. onCleared releases the
 * listeners, and buildResultIntent reports whether the shown name changed.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.device.base.info.api.bean.RoomBean
import com.calverex.device.base.info.api.callback.IPositionChangedListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IGroupListener
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.statapi.StatService
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailCustomConfigService
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository
import java.lang.reflect.Proxy

class DeviceDetailViewModel : ViewModel() {
    val logTag = "DeviceDetailViewModel"

    /**
     * Computed once, on the first read, from customConfigService and positionService; later
     * changes in those services are not seen.
     */
    val isCustomConfigEnabled: Boolean by lazy { isCustomConfig() }

    /**
     * True only when positionService exists and its hasPositionChanged returns true; false when
     * the service is absent.
     */
    val isDeviceInfoEnabled: Boolean by lazy { checkDeviceInfoSupport() }

    /**
     * Posted by handleIntent, positionListener and both info listeners; an empty string stands for
     * a room without a name.
     */
    val roomName: StateLiveData<String> = StateLiveData()

    /**
     * Looked up by class name through ServiceManager; it is null when nothing is registered under
     * that name, so each use goes through a safe call.
     */
    val customConfigService: IPluginDeviceDetailCustomConfigService? by lazy {
        ServiceManager.getInstance()
            .findService(IPluginDeviceDetailCustomConfigService::class.java.name) as IPluginDeviceDetailCustomConfigService?
    }

    val sharedRepository: IDeviceSharedRepository by lazy { DeviceSharedRepository() }

    val deviceRepository: IDeviceRepository by lazy { DeviceRepository() }

    /**
     * Set only by loadDeviceBean, so it stays null while isGroup is true.
     */
    var deviceBean: DeviceBean? = null
        private set

    private var device: IThingDevice? = null

    private var group: IThingGroup? = null

    var roomBean: RoomBean? = null
        private set

    var groupBean: GroupBean? = null
        private set

    /**
     * Starts as the name from the intent; setDisplayName replaces it, and device updates replace
     * it only when the reloaded bean has a non-null name.
     */
    private var displayName: String? = null

    val loading: StateLiveData<Boolean> = StateLiveData()

    val removeError: StateLiveData<Boolean> = StateLiveData()

    val removeSuccess: StateLiveData<Boolean> = StateLiveData()

    /** The device's id each time its info changes (the cells that depend on it show again). */
    private val updateLiveData: StateLiveData<String?> = StateLiveData()

    fun getUpdateLiveData(): StateLiveData<String?> = updateLiveData

    /**
     * The name at launch; buildResultIntent compares displayName with it to decide whether to
     * return a new name.
     */
    private var initialName: String? = null

    var isGroup: Boolean = false
        private set

    /**
     * Stays -1 when the intent carries the source type neither as an Int nor as a String.
     */
    private var sourceType: Int = -1

    /**
     * handleIntent replaces a missing extra with "", so the value is non-null after that call.
     */
    var devId: String? = ""
        private set

    var extraName: String? = ""
        private set

    private var extraValue: String? = ""

    /**
     * Stays -1 when the intent has no group id.
     */
    var groupId: Long = -1
        private set

    val statService: StatService? by lazy {
        val property = StatService::class.java.name
        ServiceManager.getInstance().findService(property) as StatService?
    }

    val pageCountService: AbsPageCountService? by lazy {
        ServiceManager.getInstance().findService(AbsPageCountService::class.java.name) as AbsPageCountService?
    }

    val relationService: AbsRelationService? by lazy {
        ServiceManager.getInstance().findService(AbsRelationService::class.java.name) as AbsRelationService?
    }

    val removeService: AbsDeviceRemoveService? by lazy {
        ServiceManager.getInstance().findService(AbsDeviceRemoveService::class.java.name) as AbsDeviceRemoveService?
    }

    val positionService: AbsDevBaseInfoService? by lazy {
        ServiceManager.getInstance().findService(AbsDevBaseInfoService::class.java.name) as AbsDevBaseInfoService?
    }

    /**
     * Fetched only for a single device, and only after handleIntent has set devId.
     */
    private fun initDevice() {
        if (!isGroup)
            device = DeviceCacheAccessor.getInstance().getDataManager().getThingDevice(devId)
    }

    fun initGroup() {
        if (isGroup)
            group = DeviceCacheAccessor.getInstance().getDataManager().getThingGroup(groupId)
    }

    /**
     * Uses postValue, so the service may call this from any thread.
     */
    private val positionListener = IPositionChangedListener { model ->
        roomName.postValue(model.roomName ?: "")
        L.e(logTag, "onRomeChange")
    }

    fun initPosition() {
        positionService?.registerPositionListener(positionListener)
    }

    /**
     * Returns without registering anything for a group, or when initDevice found no device.
     */
    private fun registerDevListener() {
        val device = device ?: return
        // Methods that are not overridden go to an empty proxy
        val proxyInstance = Proxy.newProxyInstance(
            IDevListener::class.java.classLoader,
            arrayOf(IDevListener::class.java),
            ListenerInvocationHandler.create(),
        ) as IDevListener
        // Class delegation sends every other IDevListener method to the proxy, so only
        // onDevInfoUpdate has its own body.
        device.registerDevListener(object : IDevListener by proxyInstance {
            override fun onDevInfoUpdate(devId: String?) {
                // The bean is reloaded before displayName is updated, so the fresh name is picked
                // up; when the bean or its name is null, the old displayName stays.
                loadDeviceBean()
                roomBean = loadRoomBean()
                displayName = deviceBean?.name ?: displayName
                roomName.postValue(roomBean?.name ?: "")
                updateLiveData.postValue(devId)
                L.e(logTag, "onDeviceBeanChange")
            }
        })
    }

    private fun registerGroupListener() {
        val group = group ?: return
        // Methods that are not overridden go to an empty proxy
        val proxyInstance = Proxy.newProxyInstance(
            IGroupListener::class.java.classLoader,
            arrayOf(IGroupListener::class.java),
            ListenerInvocationHandler.create(),
        ) as IGroupListener
        val listener = object : IGroupListener by proxyInstance {
            // Reloads the group bean and the room only; displayName and updateLiveData are left
            // unchanged for groups.
            override fun onGroupInfoUpdate(groupId: Long) {
                loadGroupBean()
                roomBean = loadRoomBean()
                roomName.postValue(roomBean?.name ?: "")
            }
        }
        group.registerGroupListener(listener)
    }

    /**
     * Passes the mode and both ids, so the service can resolve the room of either a group or a
     * device; returns null without the service.
     */
    fun loadRoomBean(): RoomBean? {
        val service = positionService ?: return null
        return service.getRoomBean(isGroup, groupId, devId)
    }

    /**
     * Returns 0 when no relation service is registered.
     */
    fun getRelationId(): Long {
        val service = relationService ?: return 0L
        return service.getCurrentSpaceId()
    }

    /**
     * customConfigService's K1 is tried first, and the cache is used when K1 gives null or the
     * service is missing. For a group, or when devId is null, deviceBean is left as it was.
     */
    fun loadDeviceBean() {
        if (isGroup) return
        devId?.let { id ->
            deviceBean = customConfigService?.K1(id)
            if (deviceBean == null) {
                deviceBean = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(id)
            }
        }
        L.e(logTag, "123212${deviceBean?.name}")
    }

    fun loadGroupBean() {
        if (isGroup) {
            groupBean = DeviceCacheAccessor.getInstance().getDataManager().getGroupBean(groupId)
        }
    }

    /**
     * Device fields go in first. A group's first member then overwrites pid, category and
     * category_code, while devId is kept. Example: a null device and a group with id 7 and members
     * give groupId 7 plus the first member's pid and category fields. A group with an empty member
     * list adds only groupId.
     */
    private fun buildTrackParams(deviceBean: DeviceBean?, groupBean: GroupBean?): String {
        val args = HashMap<Any, Any?>()
        deviceBean?.let {
            args["pid"] = it.productId
            args["devId"] = it.devId
            args["category"] = it.category
            args["category_code"] = it.categoryCode
        }
        (groupBean)?.let {
            val list = DeviceCacheAccessor.getInstance().getDataManager().getGroupDeviceList(it.id)
            args["groupId"] = it.id
            if (!list.isNullOrEmpty()) {
                list.firstOrNull()?.let {
                    args["pid"] = it.productId
                    args["category"] = it.category
                    args["category_code"] = it.categoryCode
                }
            }
        }
        return JSON.toJSONString(args)
    }

    /**
     * When customConfigService's M1 returns true, L1 decides the result; otherwise
     * positionService's isEnabled decides it. A missing service counts as false.
     */
    fun isCustomConfig(): Boolean {
        if (customConfigService?.M1() ?: false) {
            return customConfigService?.L1() ?: false
        }
        return positionService?.isEnabled() ?: false
    }

    private fun checkDeviceInfoSupport(): Boolean {
        return positionService?.hasPositionChanged() ?: false
    }

    /**
     * Loading state comes back through removeLoadingCallback and the result code through
     * removeHandler; nothing happens without the service.
     */
    fun removeDevice(context: Context) {
        removeService?.removeDevice(
            context,
            devId,
            removeLoadingCallback,
            removeHandler,
        )
    }

    // 1019 and 1013 are result codes from the remove service
    private val removeHandler: RemoveHandlerMessageCallback = RemoveHandlerMessageCallback { msg ->
        if (msg == null) return@RemoveHandlerMessageCallback
        // Any other code is ignored, and both fields are only ever posted true.
        when (msg) {
            1013 -> removeError.postValue(true)
            1019 -> removeSuccess.postValue(true)
        }
    }

    private val removeLoadingCallback: RemoveLoadingStatusCallback = object : RemoveLoadingStatusCallback {
        override fun hideLoading() {
            loading.postValue(false)
        }

        override fun showLoading() {
            loading.postValue(true)
        }
    }

    /**
     * No loading callback is passed here, so loading does not change while a group is being
     * removed.
     */
    fun removeGroup(context: Context) {
        removeService?.removeDeviceById(
            context,
            groupId,
            removeHandler,
        )
    }

    /**
     * The source type is read as an Int first and then as a String extra. The String form is
     * parsed with toInt, so it must be numeric.
     */
    fun handleIntent(intent: Intent) {
        TransferDataHolder.intent = intent
        val f = DeviceDetailKeys.getSourceTypeKey()
        sourceType = intent.getIntExtra(f, -1)
        if (sourceType == -1) {
            sourceType = intent.getStringExtra(DeviceDetailKeys.getSourceTypeKey())?.toInt() ?: -1
        }
        devId = intent.getStringExtra(DeviceDetailKeys.getDevIdKey()) ?: ""
        extraName = intent.getStringExtra(DeviceDetailKeys.getExtraNameKey()) ?: ""
        extraValue = intent.getStringExtra(DeviceDetailKeys.getDeviceNameKey())
        groupId = intent.getLongExtra(DeviceDetailKeys.getGroupIdKey(), -1L)
        isGroup = intent.getBooleanExtra(DeviceDetailKeys.getIsGroupKey(), false)
        initialName = intent.getStringExtra(DeviceDetailKeys.getDeviceNameKey())
        displayName = initialName
        // The room name is posted only for a non-null room, so otherwise roomName keeps whatever
        // it held before.
        roomBean = loadRoomBean()
        roomBean?.let { roomName.postValue(it.name ?: "") }
        val id = devId
        if (id != null) {
            CurrentDeviceHolder.devId = id
        }
        // The beans are loaded before buildTrackParams so the exposure event carries their ids and
        // categories.
        loadDeviceBean()
        loadGroupBean()
        pageCountService?.custom(
            "device_detail_page",
            "custom",
            buildTrackParams(deviceBean, groupBean),
        )
        initPosition()
        // The init calls have to come before the register calls, because the register methods
        // return early while the device or group handle is null.
        initGroup()
        initDevice()
        registerDevListener()
        registerGroupListener()
        // The ids are copied into the shared TransferDataHolder, which already holds the intent,
        // so code outside this ViewModel can read them.
        TransferDataHolder.devId = devId
        TransferDataHolder.groupId = groupId
    }

    fun setDisplayName(name: String) {
        displayName = name
    }

    /**
     * Falls back to the bean's name when displayName is null or empty, and to "" when both are
     * missing.
     */
    fun getDisplayName(): String {
        val name = displayName
        if (!name.isNullOrEmpty()) return name
        return deviceBean?.name ?: ""
    }

    /**
     * Undoes each registration made in handleIntent; handles that were never initialized are null
     * and skipped.
     */
    override fun onCleared() {
        super.onCleared()
        deviceRepository.onDestroy()
        sharedRepository.onDestroy()
        device?.unRegisterDevListener()
        group?.unRegisterGroupListener()
        positionService?.unregisterPositionListener(positionListener)
    }

    /**
     * The name extra is added only when displayName differs from the launch name; the flag extra
     * is always true.
     */
    fun buildResultIntent(): Intent {
        val intent = Intent()
        if (displayName != initialName) {
            intent.putExtra(DeviceDetailKeys.RESULT_NAME_KEY, displayName)
        }
        intent.putExtra(DeviceDetailKeys.RESULT_FLAG_KEY, true)
        return intent
    }
}
