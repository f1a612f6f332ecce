package com.calverex.smart.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calverex.group_ui_api.GroupManagerService
import com.example.smarthome.R
import unnamed.GroupResult
import unnamed.RoomManager

/**
 * The group service other parts look up (GroupManagerService): opens the group device page to
 * create a group from a device or to change a group's devices.
 */
class GroupManagerServiceImpl : GroupManagerService() {

    /** Extras: extra_dev_id, the device the group starts from (it must support groups), or extra_group_id. */
    override fun startCreateGroup(activity: Activity, bundle: Bundle): GroupResult {
        val groupId = bundle.getLong("extra_group_id", -1L)
        if (groupId != -1L) return openGroupSettings(activity, groupId)
        val device = RoomManager.getDeviceBean(bundle.getString("extra_dev_id") ?: "-1")
        if (device == null || !device.isSupportGroup) {
            return GroupResult(false, activity.getString(R.string.group_cannot_group))
        }
        val extras = Bundle(bundle)
        if (extras.getString("extra_product_id") == null) extras.putString("extra_product_id", device.productId)
        activity.startActivity(Intent(activity, GroupDeviceListActivity::class.java).putExtras(extras))
        return GroupResult(true, null)
    }

    override fun isGroupNameValid(groupName: String): Boolean = groupName.isNotBlank()

    override fun isGroupExist(groupId: Long): Boolean = RoomManager.getGroupBean(groupId) != null

    /** No line of the tree names a cloud call that takes a group share code: it fails. */
    override fun joinGroupByCode(activity: Activity, shareCode: String): GroupResult = GroupResult(false, null)

    override fun openGroupSettings(activity: Activity, groupId: Long): GroupResult {
        if (!isGroupExist(groupId)) return GroupResult(false, activity.getString(R.string.group_not_found))
        activity.startActivity(Intent(activity, GroupDeviceListActivity::class.java).putExtra("extra_group_id", groupId))
        return GroupResult(true, null)
    }
}
