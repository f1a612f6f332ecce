/*
 * Declares a single interface through which callers get the home SDK's managers and look up homes,
 * rooms, members and device lists by numeric id.
 */
package com.calverex.smart.commonbiz.api.family

import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.home.sdk.api.IThingHomeManager
import com.calverex.smart.home.sdk.api.IThingHomeMember
import com.calverex.smart.home.sdk.api.IThingRoom
import com.calverex.smart.home.sdk.bean.HomeBean

/**
 * The family service's view of the home SDK: homes, their cache, rooms and members.
 */
interface IHomeProxy {

    fun getHomeManager(): IThingHomeManager

    fun getHomeCacheDataInstance(): IThingHomeDataManager

    fun hasHomeCache(homeId: Long): Boolean

    fun isHomeAdmin(homeId: Long): Boolean

    fun getThingHome(homeId: Long): IThingHome

    /**
     * The list is nullable and star-projected, so callers must check for null and cast each
     * element themselves.
     */
    fun getCurrentHomeBeanList(): List<*>?

    fun getHomeRole(homeId: Long): Int

    fun getCurrentHome(): IThingHome?

    fun getGroupDeviceList(groupId: Long): List<*>?

    fun requestPatchInfo()

    fun getMemberInstance(): IThingHomeMember

    fun getHomeDeviceList(homeid: Long): List<*>?

    fun getThingRoomInstance(roomId: Long): IThingRoom

    /**
     * Nullable, unlike getThingHome, so a caller must handle an id that has no bean.
     */
    fun getHomeBean(homeId: Long): HomeBean?
}
