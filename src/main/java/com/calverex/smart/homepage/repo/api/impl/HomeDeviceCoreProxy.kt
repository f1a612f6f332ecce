/*
 * A facade that serves home, room, member, device, group, user and Bluetooth mesh lookups by
 * forwarding each call to a backend, with no logic of its own. Home, room, member and home
 * device-list calls go to the homeProxy of the registered AbsFamilyService. User, device, group,
 * BLE and mesh calls go to plugins fetched from PluginManager. The only state is these backend
 * references, each resolved by lazy on the first call that needs it and then kept for the life of
 * the proxy, so calls can come in any order.
 */
package com.calverex.smart.homepage.repo.api.impl

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup
import com.calverex.smart.android.blemesh.ble.IBleMeshManager
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.home.sdk.api.IThingHomeManager
import com.calverex.smart.home.sdk.api.IThingHomeMember
import com.calverex.smart.home.sdk.api.IThingRoom
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homepage.repo.api.IHomeDeviceCoreProxy
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingGroupPlugin
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.api.IThingUser
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean

class HomeDeviceCoreProxy : IHomeDeviceCoreProxy {

    /**
     * Resolved on first use rather than at construction; the !! makes that first access throw
     * NullPointerException if no AbsFamilyService is registered, which fails every method that
     * goes through service.homeProxy.
     */
    private val service: AbsFamilyService by lazy {
        serviceOf(AbsFamilyService::class)!!
    }

    /**
     * Each plugin is looked up once, on the first call that touches it, and the same reference is
     * then reused by every later call that depends on that plugin.
     */
    private val userPlugin: IThingUserPlugin by lazy {
        PluginManager.service(IThingUserPlugin::class.java)
    }

    private val bleMeshPlugin: IThingBlueMeshPlugin by lazy {
        PluginManager.service(IThingBlueMeshPlugin::class.java)
    }

    private val blePlugin: IThingBlePlugin by lazy {
        PluginManager.service(IThingBlePlugin::class.java)
    }

    private val devicePlugin: IThingDevicePlugin by lazy {
        PluginManager.service(IThingDevicePlugin::class.java)
    }

    private val groupPlugin: IThingGroupPlugin by lazy {
        PluginManager.service(IThingGroupPlugin::class.java)
    }

    /**
     * The BLE mesh manager comes from the BLE plugin, while the SIG mesh manager and all mesh
     * device and group instances come from the separate mesh plugin.
     */
    override fun getBleMeshInstance(): IBleMeshManager =
        blePlugin.bleMeshManager

    override fun getCurrentHome(): IThingHome? =
        service.homeProxy.getCurrentHome()

    /**
     * The cast accepts null, so a null result is returned as null; a non-list result throws
     * ClassCastException, and element types are not checked because of erasure.
     */
    override fun getCurrentHomeBeanList(): List<HomeBean>? =
        service.homeProxy.getCurrentHomeBeanList() as List<HomeBean>?

    override fun getDeviceBean(devId: String?): DeviceBean? =
        devicePlugin.thingSmartDeviceInstance.getDev(devId)

    /**
     * Group beans come from the group plugin, not the family service, even though group device
     * lists come from homeProxy.
     */
    override fun getGroupBean(groupId: Long): GroupBean? =
        groupPlugin.groupCacheInstance.getGroupBean(groupId)

    /**
     * The cast behaves as in getCurrentHomeBeanList: null passes through, and a non-list result
     * throws ClassCastException.
     */
    override fun getGroupDeviceList(groupId: Long): List<DeviceBean>? =
        service.homeProxy.getGroupDeviceList(groupId) as List<DeviceBean>?

    override fun getHomeBean(homeId: Long): HomeBean? =
        service.homeProxy.getHomeBean(homeId)

    override fun getHomeCacheDataInstance(): IThingHomeDataManager =
        service.homeProxy.getHomeCacheDataInstance()

    /**
     * The cast behaves the same way here: null passes through, and a non-list result throws
     * ClassCastException.
     */
    override fun getHomeDeviceList(homeId: Long): List<DeviceBean>? =
        service.homeProxy.getHomeDeviceList(homeId) as List<DeviceBean>?

    override fun getHomeManager(): IThingHomeManager =
        service.homeProxy.getHomeManager()

    /**
     * The role is passed through as the raw Int from homeProxy, with no mapping or check done
     * here.
     */
    override fun getHomeRole(homeId: Long): Int =
        service.homeProxy.getHomeRole(homeId)

    override fun getMemberInstance(): IThingHomeMember =
        service.homeProxy.getMemberInstance()

    override fun getProductBean(productId: String?): ProductBean? =
        devicePlugin.thingSmartDeviceInstance.getProductBean(productId)

    override fun getSigMeshInstance(): ISigMeshManager =
        bleMeshPlugin.sigMeshInstance

    override fun getThingDevice(devId: String?): IThingDevice =
        devicePlugin.newDeviceInstance(devId)

    override fun getThingGroup(groupId: Long): IThingGroup =
        groupPlugin.newGroupInstance(groupId)

    override fun getThingHome(homeId: Long): IThingHome =
        service.homeProxy.getThingHome(homeId)

    override fun getThingRoomInstance(roomId: Long): IThingRoom =
        service.homeProxy.getThingRoomInstance(roomId)

    override fun getThingUserInstance(): IThingUser =
        userPlugin.userInstance

    /**
     * This goes through getThingUserInstance, so the first call also resolves the user plugin; a
     * null user is returned unchanged.
     */
    override fun getUser(): User? =
        getThingUserInstance().user

    override fun hasHomeCache(homeId: Long): Boolean =
        service.homeProxy.hasHomeCache(homeId)

    override fun isHomeAdmin(homeId: Long): Boolean =
        service.homeProxy.isHomeAdmin(homeId)

    override fun newBlueMeshDeviceInstance(meshId: String): IThingBlueMeshDevice =
        bleMeshPlugin.newBlueMeshDeviceInstance(meshId)

    override fun newBlueMeshGroupInstance(groupId: Long): IThingBlueMeshGroup =
        bleMeshPlugin.newBlueMeshGroupInstance(groupId)

    override fun newSigMeshDeviceInstance(meshId: String): IThingBlueMeshDevice =
        bleMeshPlugin.newSigMeshDeviceInstance(meshId)

    override fun newSigMeshGroupInstance(groupId: Long): IThingBlueMeshGroup =
        bleMeshPlugin.newSigMeshGroupInstance(groupId)

    /**
     * The device bean is delivered through the callback, and this expression body returns whatever
     * queryDev returns.
     */
    override fun queryDevice(devId: String?, callback: IThingDataCallback<DeviceBean>) =
        devicePlugin.thingSmartDeviceInstance.queryDev(devId, callback)

    /**
     * This expression body returns whatever homeProxy.requestPatchInfo returns, and its result
     * type follows that call.
     */
    override fun requestPatchInfo() =
        service.homeProxy.requestPatchInfo()
}
