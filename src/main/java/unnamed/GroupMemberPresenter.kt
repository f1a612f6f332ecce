/*
 * Drives a group-member screen that either builds a new group or saves changes to an existing one,
 * and loads the devices that can be chosen. loadGroupDevices asks groupModel for addable devices
 * or for current group devices, depending on addMode. It splits the reply by isMeshDevice into two
 * lists for the view. submit copies the view's chosen devices into groupBuilder. In add mode it
 * then asks for a name and room and creates the group; otherwise it saves through a proxy model.
 * Subclasses supply the mesh test, success handlers, panel toggle and dialog layout. Device lists
 * and errors reach the view through runOnUiThread.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.model.IProxyGroupModel
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.base.R
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.present.IGroupManagerPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.group.R as GroupR
import com.calverex.smart.group.usecase.R as UsecaseR

abstract class GroupMemberPresenter(
    val activity: Activity,
    val view: IGroupListView
) : BasePresenter(), IGroupListPresenter, IGroupManagerPresenter {
    /**
     * Only this class assigns it, and each save or create replaces it with a new dialog.
     */
    var loadingDialog: Dialog? = null
        private set
    /**
     * Picks both the query that loadGroupDevices runs and whether submit creates or saves.
     */
    var addMode: Boolean = false
    var groupModel: IGroupModel? = null
    /**
     * Must be assigned before submit or showFailDeviceList runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupBuilder: DeviceGroup
    var deviceBean: DeviceBean? = null
    var groupBean: GroupBean? = null
    abstract fun isMeshDevice(groupBean: GroupDeviceDetailBean): Boolean
    abstract fun onPanelToggle(isOpenPanel: Boolean)
    abstract fun onSaveSuccess(result: IGroupResult?)
    abstract fun onCreateSuccess(result: IGroupResult?)
    /**
     * Inflated into every loading dialog; the progress text is set only if this layout has a
     * tv_progress view.
     */
    @get:LayoutRes
    abstract val layoutId: Int

    private fun confirmAddGroup() {
        if (addMode) {
            val nameAndId: Long
            // The default name uses the first added device's name, or an empty string when the
            // list is empty or the name is null; a first device named Lamp formats
            // group_default_name with Lamp.
            val firstDeviceName =
                if (view.addedDeviceList.size > 0) view.addedDeviceList[0].deviceBean.name ?: "" else ""

            if (view.addedDeviceList.size > 0) {
                nameAndId = GroupNameDialogs.getDefaultRoomId(view.addedDeviceList)
            } else {
                // With no devices there is no room to derive, so -1 is passed.
                nameAndId = -1L
            }
            GroupNameDialogs.showGroupNameDialog(
                activity,
                nameAndId,
                activity.getString(R.string.group_default_name, firstDeviceName)
            ) { name: String, id: Long ->
                groupBuilder.code = name
                groupBuilder.groupBindRoomid = id
                createGroup()
            }
        } else {
            saveProxyGroup()
        }
    }

    private fun saveProxyGroup() {
        val proxyGroupModel =
            groupModel as? IProxyGroupModel

        // nothing to save: just close the page
        if (proxyGroupModel != null && proxyGroupModel.isNothingChanged()) {
            view.finishActivity()
            return
        }

        val dialog = createLoadingDialog()
        loadingDialog = dialog
        dialog.show()

        // On success this callback does not dismiss the dialog; it stays reachable through
        // loadingDialog.
        val handled = proxyGroupModel?.saveGroup(object : IThingDataCallback<IGroupResult> {
            override fun onSuccess(result: IGroupResult?) {
                onSaveSuccess(result)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                dialog.dismiss()
                postError(errorCode, errorMessage)
            }
        })

        // A null here means groupModel is not a proxy model, so saveGroup never ran and the dialog
        // is closed at once.
        if (handled == null) {
            dialog.dismiss()
        }
    }

    private fun postError(errorCode: String?, msg: String?) {
        this.activity.runOnUiThread(Runnable {
            ErrorMessageUtils.showError(activity, errorCode, msg)
            view.hideLoading()
        })
    }

    private fun createGroup() {
        loadingDialog = createLoadingDialog()
        // A dialog without a window returns before anything is shown, so no group is created in
        // that case.
        if (loadingDialog!!.getWindow() == null) {
            return
        }
        loadingDialog!!.show()
        groupModel?.createGroup(object : IThingDataCallback<IGroupResult> {
            override fun onSuccess(result: IGroupResult?) {
                val label: Long
                // Only these two result types carry a groupId; any other result gives 0, which
                // skips room binding.
                label = if (result is RoomGroupResult) {
                    result.groupId
                } else if (result is MeshGroupResult) {
                    result.groupId
                } else {
                    0
                }
                // bind the new group to the chosen room before reporting success
                if (label > 0 && groupBuilder.groupBindRoomid > 0) {
                    RoomManager.addGroupToRoom(groupBuilder.groupBindRoomid, label) { onCreateSuccess(result) }
                } else {
                    onCreateSuccess(result)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                loadingDialog?.dismiss()

                postError(errorCode, errorMessage)
            }
        })
    }

    private fun createLoadingDialog(): Dialog {
        // A new dialog is built on every call; disabling cancel keeps back presses and outside
        // taps from closing it.
        val result = Dialog(activity, R.style.progress_dialog)
        result.setContentView(layoutId)
        val textView = result.findViewById<TextView?>(GroupR.id.tv_progress)
        if (textView != null) {
            // The counter always starts as 0/0.
            val number = 0
            textView.text = String.format("%s/%s", number, number)
        }
        result.setCancelable(false)
        result.setCanceledOnTouchOutside(false)
        return result
    }

    fun showFailDeviceList(result: IGroupResult) {
        L.i("test_test", "showFailDeviceListDialog")
        if (result is MeshGroupResult) {
            // Add failures come before remove failures; a null list adds nothing.
            val failIds = ArrayList<String>()

            failIds.addAll(result.addFailDeviceIds.orEmpty())
            failIds.addAll(result.removeFailDeviceIds.orEmpty())

            val meshFails = failIds.map { id ->
                val bean = RoomManager.getDeviceBean(id)
                // A device with no entry gets code 0 and the fallback tip, while the last field
                // passes the raw map value, which becomes the text null.
                val errorCode = result.errorCodeMap[id] ?: 0
                MeshGroupFailBean(
                    bean?.name,
                    getErrorTip(errorCode),
                    bean?.iconUrl,
                    result.errorCodeMap[id].toString()
                )
            }
            // The total shown is the builder's online plus offline device count.
            GroupFailDialogHelper.showFailDialog(
                activity,
                ArrayList(meshFails),
                (this@GroupMemberPresenter.groupBuilder.onlineDevices.size + this@GroupMemberPresenter.groupBuilder.offlineDevices.size)
            ) { isOpenPanel -> onPanelToggle(isOpenPanel) }
        } else if (result is MeshFailResult) {
            GroupFailDialogHelper.showFailDialog(
                activity,
                result.meshGroupFailList,
                (this@GroupMemberPresenter.groupBuilder.onlineDevices.size + this@GroupMemberPresenter.groupBuilder.offlineDevices.size)
            ) { isOpenPanel -> onPanelToggle(isOpenPanel) }
        }
    }

    override fun submit() {
        // Copies the view's list at submit time, so later edits in the view do not change this
        // group.
        groupBuilder.devices = ArrayList(view.addedDeviceList.map { it.deviceBean })
        confirmAddGroup()
    }

    fun getErrorTip(errorCode: Int): String {
        L.i("test_test", "getErrorTip,errorCode:$errorCode")
        // Any code other than 1 or 8, including the 0 used for devices with no code, gets the
        // generic abnormal-state text.
        return when (errorCode) {
            1 -> this.activity.getString(UsecaseR.string.mesh_device_add_group_full)
            8 -> this.activity.getString(R.string.bluetooth_off)
            else -> this.activity.getString(R.string.state_abnormal)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        groupModel?.onDestroy()
    }

    val isStandardGroup: Boolean
        get() {
            // An existing groupBean decides; only without one does the device's product support
            // decide, and false is used when both are null.
            return groupBean?.isStandard() ?: (deviceBean?.getProductBean()
                ?.isSupportSGroup() ?: false)
        }

    /**
     * Both device queries share this callback, so the mesh split is the same in add mode and edit
     * mode.
     */
    private var dataCallback = object : IThingDataCallback<List<GroupDeviceDetailBean>> {
        override fun onSuccess(result: List<GroupDeviceDetailBean>?) {
            this@GroupMemberPresenter.activity.runOnUiThread {
                view.hideLoading()
                val zigBeeDevices: MutableList<GroupDeviceDetailBean> =
                    ArrayList<GroupDeviceDetailBean>()
                val meshDevices: MutableList<GroupDeviceDetailBean> =
                    ArrayList<GroupDeviceDetailBean>()
                // A null result leaves both lists empty, but the view is still updated.
                result?.forEach {
                    if (isMeshDevice(it)) {
                        meshDevices.add(it)
                    } else {
                        zigBeeDevices.add(it)
                    }
                }
                view.updateDeviceList(meshDevices, zigBeeDevices)
            }
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            postError(errorCode, errorMessage)
        }
    }

    open fun loadGroupDevices() {
        view.showLoading()
        if (addMode) {
            groupModel?.queryAddableDevices(dataCallback)
        } else {
            groupModel?.queryGroupDevices(dataCallback)
        }
    }
}
