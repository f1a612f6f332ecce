/*
 * Sets up a group member screen from the launching intent's extras. It chooses edit mode when a
 * group id is present and add mode otherwise, then builds a DeviceGroup and a thread group use
 * case and loads the member devices. Later callbacks decide member selection and finish the
 * activity. Before finishing, the panel toggle resets or records events and dispatches the stored
 * sort order.
 */
package unnamed

import android.app.Activity
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.smart.group.R
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView

class GroupListPresenterImpl(activity: Activity, view: IGroupListView) :
    GroupMemberPresenter(activity, view), IGroupListPresenter {

    init {
        // Runs after the superclass constructor, so activity and view are already set; with no
        // intent extras, none of the setup below happens.
        loadExtras()
    }

    fun loadExtras() {
        val bundle = activity.intent.extras
        if (bundle != null) {
            val roomId = bundle.getLong("extra_group_id", -1L)
            if (roomId != -1L) {
                groupBean = RoomManager.getGroupBean(roomId)
                view.showTitle(activity.getString(R.string.c))
            } else {
                addMode = true
                view.showTitle(activity.getString(com.calverex.smart.base.R.string.s0))
            }
            val productId = bundle.getString("extra_product_id")
            val devId = bundle.getString("extra_dev_id")
            deviceBean = RoomManager.getDeviceBean(devId ?: "-1")
            // The device id becomes the title, which isMeshDevice later matches against, and the
            // room id, -1 in add mode, becomes the sort order.
            groupBuilder = DeviceGroup.Builder()
                .setTitle(devId)
                .setCategory(productId)
                .setSortOrder(roomId)
                .build()
            groupModel = GroupUseCaseFactory.create(GroupType.THREAD, groupBuilder)
            loadGroupDevices()
        }
    }

    override fun onPanelToggle(openPanel: Boolean) {
        if (openPanel) {
            ToastUtils.showLong(
                activity,
                activity.getString(
                    com.calverex.smart.base.R.string.K1
                )
            )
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

    override val layoutId: Int
        get() = R.layout.c

    override fun isMeshDevice(member: GroupDeviceDetailBean): Boolean {
        val memberDevice = member.deviceBean
        // In add mode only the launching device is selected, and only while it is online; in edit
        // mode each member keeps its current check state.
        val isMesh =
            if (addMode) memberDevice.devId == groupBuilder.title && memberDevice.isOnline else member.isChecked
        if (isMesh) {
            member.isChecked = true
            return true
        } else {
            member.isChecked = false
            return false
        }
    }

    override fun onCreateSuccess(result: IGroupResult?) {
        loadingDialog?.dismiss()

        // Other results only dismiss the dialog and leave the screen open; a group id result
        // finishes through onPanelToggle(true).
        if (result is GroupIdResult) {
            groupBuilder.setLocation(
                RoomManager.getGroupBean(result.groupId)?.localId
            )
            onPanelToggle(true)
        }
    }

    override fun onSaveSuccess(result: IGroupResult?) {
        loadingDialog?.dismiss()
        if (result is GroupIdResult){
            view.finishActivity()
        } else {
            view.finishActivity()
        }
    }

}
