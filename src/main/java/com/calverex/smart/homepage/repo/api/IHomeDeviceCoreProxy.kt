/*
 * Declares one facade for home, device, group, user and mesh access on top of IHomeProxy, and
 * restates several inherited members with concrete return types. Lookups such as getProductBean,
 * getDeviceBean, getUser, getGroupBean and getHomeBean return nullable values, so callers must
 * handle absence. The getThing and new Instance methods return non-null handles. queryDevice is
 * the one method that reports its result through a callback.
 */
package com.calverex.smart.homepage.repo.api

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup
import com.calverex.smart.android.blemesh.ble.IBleMeshManager
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.commonbiz.api.family.IHomeProxy
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.home.sdk.api.IThingHomeManager
import com.calverex.smart.home.sdk.api.IThingHomeMember
import com.calverex.smart.home.sdk.api.IThingRoom
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.api.IThingUser
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean

interface IHomeDeviceCoreProxy : IHomeProxy {

    /**
     * Asynchronous: the DeviceBean arrives through callback, not as a return value, and devId may
     * be null.
     */
    fun queryDevice(devId: String?, callback: IThingDataCallback<DeviceBean>)

    fun getProductBean(productId: String?): ProductBean?

    fun getDeviceBean(devId: String?): DeviceBean?

    fun getUser(): User?

    fun getThingDevice(devId: String?): IThingDevice

    fun getThingUserInstance(): IThingUser

    override fun getHomeManager(): IThingHomeManager

    override fun getHomeCacheDataInstance(): IThingHomeDataManager

    override fun hasHomeCache(homeId: Long): Boolean

    override fun isHomeAdmin(homeId: Long): Boolean

    override fun getThingHome(homeId: Long): IThingHome

    /**
     * The list itself is nullable, so callers must tell null apart from an empty list.
     */
    override fun getCurrentHomeBeanList(): List<HomeBean>?

    override fun getHomeRole(homeId: Long): Int

    override fun getCurrentHome(): IThingHome?

    override fun getGroupDeviceList(groupId: Long): List<*>?

    fun getGroupBean(groupId: Long): GroupBean?

    fun getThingGroup(groupId: Long): IThingGroup

    /**
     * Returns nothing and takes no callback, so callers get no completion signal from this call.
     */
    override fun requestPatchInfo()

    /**
     * Blue mesh and sig mesh each have a device factory keyed by a String mesh id and a group
     * factory keyed by a Long group id, and both return the blue mesh types.
     */
    fun newBlueMeshDeviceInstance(meshId: String): IThingBlueMeshDevice

    fun newSigMeshDeviceInstance(meshId: String): IThingBlueMeshDevice

    fun newBlueMeshGroupInstance(groupId: Long): IThingBlueMeshGroup

    fun newSigMeshGroupInstance(groupId: Long): IThingBlueMeshGroup

    fun getBleMeshInstance(): IBleMeshManager

    fun getSigMeshInstance(): ISigMeshManager

    override fun getMemberInstance(): IThingHomeMember

    override fun getHomeDeviceList(homeid: Long): List<DeviceBean>?

    override fun getThingRoomInstance(roomId: Long): IThingRoom

    override fun getHomeBean(homeId: Long): HomeBean?
}
