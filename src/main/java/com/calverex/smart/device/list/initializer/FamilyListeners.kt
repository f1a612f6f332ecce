/*
 * Keeps the device list in step with the current family (home) and with change events from that
 * home. On lifecycle create it asks the family service for the current family, which binds the
 * upgrade, room-info and relation listeners on that home. It also registers an observer that, on
 * each valid family switch, resets state, data and cache before binding the same listeners on the
 * new home. Room, group and relation events then refresh the cache. Per-device and per-group
 * updates and upgrade status changes are posted to the main thread, where they change the bean
 * repository and ask for a UI update.
 */
package com.calverex.smart.device.list.initializer

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IUIUpdater
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.home.sdk.api.IThingHomeRelationUpdateListener
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeExListener
import com.calverex.smart.home.sdk.callback.IThingDeviceUpgradeStatusCallback
import com.calverex.smart.home.sdk.callback.IThingDeviceUpgradeStatusExtCallback
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import unnamed.BeanManager
import unnamed.DeviceListStateHolder
import unnamed.DeviceState
import unnamed.FamilyIdValidator
import unnamed.LogUtil
import unnamed.MainThreadPoster
import unnamed.TraceRecorderManager
import unnamed.UpgradeStatusCache

/**
 * The class itself is registered as the listener on each home, so every SDK callback below lands
 * on this instance.
 */
internal class FamilyListeners(
    private val dataContainer: IDeviceUIDataContainer,
    private val uiUpdater: IUIUpdater,
    private val cacheUpdater: ICacheUpdater,
    private val stateHolder: DeviceListStateHolder
) : SimpleLifecycleWrapper(), IThingDeviceUpgradeStatusExtCallback, IThingHomeRoomInfoChangeExListener,
    IThingHomeRelationUpdateListener {

    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private val familyChangeObserver by lazy {
        OnFamilyChangeObserver { homeId, name ->
            if (FamilyIdValidator.instance.isValid(homeId)) {
                TraceRecorderManager.instance.startNamedRecorder()
                // The state switch and data clearing come before the cache reset and listener
                // binding, so entries from the previous home are dropped before the new home's
                // callbacks start.
                stateHolder.switchState(DeviceState.STATE_ACC_1, "switch")
                LogUtil.logInfo("FamilyListeners => onShiftFamily:$homeId")
                dataContainer.map.clear()
                serviceOf(AbsDeviceService::class)?.onFamilySwitched()
                cacheUpdater.resetCache()
                // Listeners are registered on the new home's object.
                bindUpgradeListener(homeId)
                bindRoomInfoListener(homeId)
                bindRelationListener(homeId)
                // Runs last, after the new home is bound; each ?. step skips the action quietly if
                // the service, config or action is absent.
                serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.familyChangedAction?.onFamilyChanged(homeId, name)
            } else {
                LogUtil.logInfo("FamilyListeners => ignore onShiftFamily:$homeId")
            }
        }
    }

    // Binds the home listeners for the family that is current at startup
    private val currentFamilyGetter = OnCurrentFamilyGetter { homeId, name ->
        onFamilyShifted(homeId, name)
    }
    /**
     * Null when no family service is available, in which case onCreate and onDestroy do nothing.
     */
    private val familyService by lazy {
        serviceOf(AbsFamilyService::class)
    }
    /**
     * If the proxy or the home it returns is null, the bind methods below register nothing.
     */
    private val homeProxy by lazy {
        serviceOf(AbsHomeRepoService::class)?.deviceCoreProxy
    }
    /**
     * This class only writes to the cache, from both SDK upgrade callbacks and from
     * handleStatusChange.
     */
    private val statusCache by lazy {
        UpgradeStatusCache()
    }

    override fun onCreate(owner: LifecycleOwner) {
        LogUtil.logInfo("FamilyListeners => init")
        // The current-family request is asynchronous, and its callback binds listeners without the
        // reset the change observer performs.
        familyService?.requestCurrentFamilyAsync(currentFamilyGetter)
        familyService?.registerFamilyChangeObserver(familyChangeObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.logInfo("FamilyListeners => onDestroy")
        familyService?.unregisterFamilyChangeObserver(familyChangeObserver)
    }

    /**
     * Room, group, relation and room-list changes all ignore their arguments and simply trigger a
     * cache update.
     */
    override fun onDeviceRoomInfoChanged(roomId: Long, devId: String?, add: Boolean) {
        cacheUpdater.updateCache()
    }

    override fun onDeviceRoomInfoUpdate(devId: String?) {
        // Posted so that the repository change and the UI update run on the main thread.
        MainThreadPoster.post { handleDeviceRoomInfoUpdate(devId) }
    }

    override fun onGroupRoomInfoChanged(roomId: Long, groupId: Long, add: Boolean) {
        cacheUpdater.updateCache()
    }

    override fun onGroupRoomInfoUpdate(groupId: Long?) {
        MainThreadPoster.post { handleGroupRoomInfoUpdate(groupId) }
    }

    override fun onRelationUpdate() {
        cacheUpdater.updateCache()
    }

    override fun onRoomAdd(homeId: String?, roomId: Long?) {
        cacheUpdater.updateCache()
    }

    override fun onRoomDelete(homeId: String?, roomId: Long?) {
        cacheUpdater.updateCache()
    }

    override fun onRoomNameChanged(roomId: Long, name: String?) {
        cacheUpdater.updateCache()
    }

    override fun onRoomOrderChanged() {
        cacheUpdater.updateCache()
    }

    override fun onStatusChange(devId: String?, otaStatus: Int) {
        MainThreadPoster.post { handleStatusChange(devId, otaStatus) }
    }

    override fun onStatusUpgrade(devId: String?, otaStatus: Int) {
        // Unlike onStatusChange, this overload only records the status and leaves the bean and UI
        // untouched.
        LogUtil.logInfo("FamilyListeners => onStatusUpgrade, devId: $devId, otaStatus: $otaStatus")
        statusCache.updateStatus(devId, otaStatus)
    }

    override fun onStatusUpgrade(devId: String?, upgradeStatusEnum: IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum?) {
        LogUtil.logInfo("FamilyListeners => onStatusUpgrade, devId: $devId, upgradeStatusEnum: ${upgradeStatusEnum?.type}")
        statusCache.updateStatusEnum(devId, upgradeStatusEnum)
    }

    private fun handleDeviceRoomInfoUpdate(devId: String?) {
        LogUtil.logInfo("FamilyListeners => onDeviceRoomInfoUpdate, devId: $devId")
        val beanRepository = BeanManager.instance.repositoryOf(DeviceBean::class.java)
        // Acts only when a bean is cached for the id: it removes the bean and requests a UI
        // update. An unknown or null id does nothing.
        beanRepository.get<DeviceBean>(devId)?.let {
            beanRepository.remove(devId)
            uiUpdater.updateUI(false)
        }
    }

    private fun handleGroupRoomInfoUpdate(groupId: Long?) {
        LogUtil.logInfo("FamilyListeners => onGroupRoomInfoUpdate, groupId: $groupId")
        val beanRepository = BeanManager.instance.repositoryOf(GroupBean::class.java)
        beanRepository.get<GroupBean>(groupId)?.let {
            beanRepository.remove(groupId)
            uiUpdater.updateUI(false)
        }
    }

    private fun handleStatusChange(devId: String?, otaStatus: Int) {
        LogUtil.logInfo("FamilyListeners => onStatusChange, devId: $devId, otaStatus: $otaStatus")
        val beanRepository = BeanManager.instance.repositoryOf(DeviceBean::class.java)
        val deviceBean = beanRepository.get<DeviceBean>(devId)
        deviceBean?.let {
            // The raw int status is converted to UpgradeStatusEnum before it is stored on the
            // bean.
            val use = IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum.to(otaStatus)
            beanRepository.updateUpgradeStatus(it, use)
            uiUpdater.updateUI(false)
        }
        // The status cache is updated even when no bean exists for the device.
        statusCache.updateStatus(devId, otaStatus)
    }

    private fun bindRoomInfoListener(homeId: Long) {
        homeProxy?.getThingHome(homeId)?.registerHomeDeviceRoomInfoListener(this)
    }

    private fun bindRelationListener(homeId: Long) {
        LogUtil.logInfo("FamilyListeners => updateCache")
        homeProxy?.getThingHome(homeId)?.registerHomeRelationUpdateListener(this)
    }

    private fun bindUpgradeListener(homeId: Long) {
        homeProxy?.getThingHome(homeId)?.registerUpgradeStatusListener(this)
    }

    /**
     * Used for the family that is current at startup. It binds the three listeners, but unlike the
     * change observer it does not clear data, reset the cache or switch state.
     */
    private fun onFamilyShifted(homeId: Long, name: String?) {
        bindUpgradeListener(homeId)
        bindRoomInfoListener(homeId)
        bindRelationListener(homeId)
    }
}
