/*
 * Keeps the current home's hidden devices and groups, and sets each UI item's hide flag by whether
 * its id appears in that list. It registers with the device list's minor data repository provider
 * on create and unregisters on destroy. run queries the hidden list asynchronously, and the
 * callback replaces the in-memory list and asks the cache updater to refresh. applyHideState first
 * reloads the list from the home cache, while updateHideState uses the list as it stands.
 */
package com.calverex.smart.device.list.initializer.minorrepo

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.minor.ISingleMinorDataRepository
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import unnamed.DeviceIdUtils
import unnamed.logInfo

/**
 * 获取已隐藏的设备或设备组信息仓库服务
 */
class DevGroupHideTagRepository(
    private val cacheUpdater: ICacheUpdater
) : SimpleLifecycleWrapper(), ISingleMinorDataRepository {

    /**
     * Holds -1 until run copies the current home id into it, or 0 when the family service is
     * missing; loadCacheData reads the cache with whatever value it holds.
     */
    private var homeId = -1L
    private val familyService by lazy {
        serviceOf<AbsFamilyService>()
    }

    private var hidedDeviceGroupList =
        ArrayList<DeviceAndGroupInHomeBean>()

    private val deviceListConfig by lazy {
        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()
    }


    /**
     * Items whose id starts with dev- or group- get hide set by whether the parsed id matches some
     * bizId, with group ids compared as strings; all other items keep their current hide flag.
     */
    override fun applyHideState(list: Map<String, HomeItemUIBean>) {
        loadCacheData()
        "fusion ${hidedDeviceGroupList.size}"
        list.entries.forEach {
            val item = it.value
            if (item.id?.startsWith("dev-") == true) {
                val devId = DeviceIdUtils.getDevId(item.id)
                item.hide = hidedDeviceGroupList.find {
                    it.bizId == devId
                } != null
            } else if (item.id?.startsWith("group-") == true) {
                val meshId = DeviceIdUtils.getGroupId(item.id)
                item.hide = hidedDeviceGroupList.find {
                    it.bizId == meshId.toString()
                } != null
            }
        }
    }

    private fun loadCacheData() {
        // If the cache lookup yields null, the existing list is left untouched, while an empty
        // result clears it.
        familyService?.homeProxy?.getHomeCacheDataInstance()?.getHidedDeviceGroupListCache(homeId)?.let {
            logInfo("DevGroupHideTagRepository getCacheData < 0 ${it.size}")
            hidedDeviceGroupList.clear()
            if (it.isNotEmpty()) {
                hidedDeviceGroupList.addAll(it)
            }
        }
    }

    override fun name(): String {
        return "DevHideTagManager"
    }

    override fun getPriority(): Int {
        return 256
    }

    override fun run() {
        homeId = familyService?.currentHomeId ?: 0
        // Non-positive ids stop here, so no query and no cache refresh happen.
        if (homeId <= 0) {
            logInfo("DevGroupHideTagRepository homeid < 0")
            return
        }
        val thingHome = familyService?.homeProxy?.getThingHome(homeId)
        thingHome?.queryHidedDeviceGroupList(hideStateCallback)
    }

    override fun onCreate(owner: LifecycleOwner) {
        deviceListConfig?.minorDataRepositoryProvider?.register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        deviceListConfig?.minorDataRepositoryProvider?.unregister(this)
    }

    private val hideStateCallback = object :
        IThingResultCallback<ArrayList<DeviceAndGroupInHomeBean>> {
        // A null or empty result empties the list, and updateCache is called in either case.
        override fun onSuccess(bean: ArrayList<DeviceAndGroupInHomeBean>?) {
            logInfo("DevGroupHideTagRepository => onSuccess, ${bean?.size}")
            hidedDeviceGroupList.clear()
            if (!bean.isNullOrEmpty()) {
                hidedDeviceGroupList.addAll(bean)
            }
            cacheUpdater.updateCache()
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            logInfo("WarnDataManager => onError, $errorCode,$errorMessage")
        }

    }

    /**
     * Uses the same matching as applyHideState for a single item, but against the current list,
     * without reloading from the cache.
     */
    override fun updateHideState(
        data: HomeItemUIBean
    ) {
        if (data.id?.startsWith("dev-") == true) {
            val devId = DeviceIdUtils.getDevId(data.id)
            data.hide = hidedDeviceGroupList.find {
                it.bizId == devId
            } != null
        } else if (data.id?.startsWith("group-") == true) {
            val meshId = DeviceIdUtils.getGroupId(data.id)
            data.hide = hidedDeviceGroupList.find {
                it.bizId == meshId.toString()
            } != null
        }
    }

    companion object
}
