package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.group_ui_api.GroupManagerService
import com.calverex.smart.common.ktx.serviceOf

/** What the device detail's group rows ask: can a device start a group, may a group be edited, and the pages. */
class GroupManager private constructor() {

    private val service: GroupManagerService?
        get() = serviceOf<GroupManagerService>()

    fun isSupportCreateGroup(devId: String): Boolean =
        service != null && RoomManager.getDeviceBean(devId)?.isSupportGroup == true

    /** A group shared with the user belongs to another home: only the home's own groups are edited. */
    fun isGroupEditable(groupId: Long): Boolean =
        service?.isGroupExist(groupId) == true && RoomManager.getGroupBean(groupId)?.isShare != true

    fun openGroupCreatePage(activity: Activity, devId: String) {
        val bundle = Bundle()
        bundle.putString("extra_dev_id", devId)
        val result = service?.startCreateGroup(activity, bundle) ?: return
        if (!result.isSuccess) ToastUtils2.showLong(activity, result.errorMsg)
    }

    fun openGroupEditPage(context: Context, groupId: Long) {
        val activity = context as? Activity ?: return
        val result = service?.openGroupSettings(activity, groupId) ?: return
        if (!result.isSuccess) ToastUtils2.showLong(activity, result.errorMsg)
    }

    companion object {
        private val instance = GroupManager()

        @JvmStatic
        fun getInstance(): GroupManager = instance
    }
}
