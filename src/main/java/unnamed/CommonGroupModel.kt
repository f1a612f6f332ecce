/*
 * Backs the group editing screens with a cloud group of the current home. Both device queries list
 * the home's devices of one product that support groups; only queryGroupDevices marks which ones
 * are already members. createGroup and saveGroup send the builder's chosen devices to the cloud.
 * Each successful query, create or save records the member set, and isNothingChanged compares the
 * builder's devices against that set.
 */
package unnamed

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.core.model.IProxyGroupModel
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A cloud group of the current home. The builder's title is the device the group starts from, its
 * category the product, its sort order the group id (-1 until the group is made, then the new id)
 * and its devices and code the chosen devices and name. Only devices of the group's product that
 * support groups may be in it.
 */
class CommonGroupModel(private val group: DeviceGroup) : IProxyGroupModel {

    /**
     * The group's device ids as last read or saved. It stays empty until one of those calls
     * succeeds, so before then any non-empty choice counts as a change.
     */
    private var memberIds: Set<String> = emptySet()

    /**
     * Checked in order: the builder's category, then the product of the group stored under
     * sortOrder, then the product of the title device. For example, an empty category with no
     * stored group falls through to the title device.
     */
    private val productId: String?
        get() = group.getCategory().ifEmpty { null }
            ?: RoomManager.getGroupBean(group.sortOrder)?.productId
            ?: RoomManager.getDeviceBean(group.getTitle().ifEmpty { "-1" })?.productId

    private fun candidates(): List<DeviceBean> {
        // With no product found, both queries return an empty list.
        val product = productId ?: return emptyList()
        return ThingHomeSdk.getDataInstance().getHomeDeviceList(RoomManager.currentHomeId)
            .filter { it.productId == product && it.isSupportGroup }
    }

    override fun queryAddableDevices(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        callback.onSuccess(candidates().map { GroupDeviceDetailBean(it, false) })
    }

    override fun queryGroupDevices(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        val bean = RoomManager.getGroupBean(group.sortOrder)
        if (bean == null) {
            callback.onError("GROUP_NOT_FOUND", null)
            return
        }
        // Recorded so that leaving the members as they are later reports nothing changed.
        memberIds = bean.devIds.toSet()
        callback.onSuccess(candidates().map { GroupDeviceDetailBean(it, it.devId in memberIds) })
    }

    override fun createGroup(callback: IThingDataCallback<IGroupResult>) {
        val ids = group.getDevices().map { it.devId }
        ThingHomeSdk.newHomeInstance(RoomManager.currentHomeId)
            .createGroup(productId, group.code, ids, object : IThingResultCallback<Long> {
                override fun onSuccess(result: Long) {
                    // The new id replaces the sort order, so later queries and saves address this
                    // group.
                    group.sortOrder = result
                    memberIds = ids.toSet()
                    callback.onSuccess(RoomGroupResult(result))
                }

                override fun onError(errorCode: String?, errorMessage: String?) = callback.onError(errorCode, errorMessage)
            })
    }

    override fun isNothingChanged(): Boolean = group.getDevices().map { it.devId }.toSet() == memberIds

    override fun saveGroup(callback: IThingDataCallback<IGroupResult>): Boolean {
        val ids = group.getDevices().map { it.devId }
        val groupId = group.sortOrder
        ThingHomeSdk.newGroupInstance(groupId).updateDeviceList(ids, object : IResultCallback {
            override fun onSuccess() {
                memberIds = ids.toSet()
                callback.onSuccess(GroupIdResult(groupId))
            }

            override fun onError(code: String?, error: String?) = callback.onError(code, error)
        })
        // Returns true straight away; the result comes later through the callback.
        return true
    }

    override fun onDestroy() {
    }
}
