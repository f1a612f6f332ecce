/*
 * Presenter for a group screen that reads the launching intent on construction. A valid
 * extra_group_id means an existing group is edited, and a missing id switches to add mode. It then
 * builds groupBuilder from the device id, product id and group id, creates the group model and
 * loads the devices. isMeshDevice decides which rows are checked. The create and save callbacks
 * dismiss the loading dialog, then finish the screen or show the failed devices. onPanelToggle
 * posts an update for standard groups, records or resets EventUtils, dispatches the change and
 * finishes.
 */
package unnamed

import android.app.Activity
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.group.R
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView

class GroupListPresenter constructor(activity: Activity, view: IGroupListView) : GroupMemberPresenter(activity, view),
    IGroupListPresenter {
    /**
     * In add mode, only the device whose id equals groupBuilder.title (the launching device id)
     * and that is online counts as checked. In edit mode the row's stored flag is kept. The result
     * is also written back to the row.
     */
    override fun isMeshDevice(groupBean: GroupDeviceDetailBean): Boolean {
        val deviceBean = groupBean.deviceBean
        val isChecked = if (addMode) {
            deviceBean.devId == groupBuilder.title && deviceBean.isOnline
        } else {
            groupBean.isChecked
        }
        if (isChecked) {
            groupBean.isChecked = true
            return true
        }

        groupBean.isChecked = false
        return false
    }

    /**
     * Runs on construction, so the title and device loading start as soon as the presenter exists.
     */
    init {
        loadGroupFromIntent()
    }

    override val layoutId: Int
        get() = R.layout.c

    fun loadGroupFromIntent() {
        // When the intent has no extras, nothing here runs and no builder, model or device list is
        // set up.
        activity.intent.extras?.let {
            val groupId = it.getLong("extra_group_id", -1)
            // A value of -1 means the extra is absent. For example, with no group id addMode
            // becomes true and the builder's sortOrder is -1.
            if (groupId != -1L) {
                groupBean = RoomManager.getGroupBean(groupId)
                view.showTitle(activity.getString(R.string.c))
            } else {
                addMode = true
                view.showTitle(activity.getString(com.calverex.smart.base.R.string.s0))
            }

            val productId = it.getString("extra_product_id")
            val devId = it.getString("extra_dev_id")
            // The id "-1" is looked up when extra_dev_id is missing.
            deviceBean = RoomManager.getDeviceBean(devId ?: "-1")

            // The title carries the device id, category carries the product id and sortOrder
            // carries the group id. isMeshDevice and onPanelToggle read these fields later.
            groupBuilder =
                DeviceGroup.Builder()
                    .setTitle(devId)
                    .setCategory(productId)
                    .setSortOrder(groupId)
                    .build()

            groupModel = GroupUseCaseFactory.create(GroupType.COMMON, groupBuilder)

            loadGroupDevices()
        }

    }

    override fun onCreateSuccess(result: IGroupResult?) {
        loadingDialog?.dismiss()

        when (result) {
            is GroupIdResult -> {
                // Stores the new group's localId before closing.
                groupBuilder.location = RoomManager.getGroupBean(result.groupId)?.localId
                onPanelToggle(true)
            }

            is MeshGroupResult -> {
                // Counts as success only when both the failed-device list and the failed-mesh list
                // are null or empty.
                if (result.failedDevices.isNullOrEmpty() && result.failedMeshes.isNullOrEmpty()) {
                    onPanelToggle(true)
                } else {
                    showFailDeviceList(result)
                }
            }
        }
    }

    override fun onSaveSuccess(result: IGroupResult?) {
        loadingDialog?.dismiss()

        // Any result that is neither a GroupIdResult nor a MeshGroupResult, including null, also
        // finishes the screen.
        if (result is GroupIdResult) {
            view.finishActivity()
        } else if (result is MeshGroupResult) {
            if (result.failedDevices.isNullOrEmpty() && result.failedMeshes.isNullOrEmpty()) {
                if (isStandardGroup) {
                    ThingSmartSdk.getEventBus().post(GroupUpdateMessage())
                }
                view.finishActivity()
            } else {
                showFailDeviceList(result)
            }
        } else {
            view.finishActivity()
        }
    }

    override fun onPanelToggle(isOpenPanel: Boolean) {
        if (isStandardGroup) {
            ThingSmartSdk.getEventBus().post(GroupUpdateMessage())
        }

        if (isOpenPanel) {
            ToastUtils2.showLong(activity, activity.getString(com.calverex.smart.base.R.string.K1))

            // Only a newly added group has its id recorded. Editing resets the recorder without
            // recording.
            if (addMode) {
                EventUtils.reset()
                EventUtils.record(groupBuilder.sortOrder)
            }
        } else {
            EventUtils.reset()
        }

        GroupChangeNotifier.dispatch(groupBuilder.sortOrder)
        view.finishActivity()
    }
}
